package absgroup.bl.billing;

import absgroup.bl.PersistentObject;

import java.sql.Date;

/* Stand-in for the back end's accounts receivable transaction (the real one is not available). */
public class ARTransaction extends PersistentObject {
	private Date artransactionDate;
	private double amount;
	private String paymenttype;
	private String remitIdentification;
	private String debitCredit;

	public Date getArtransactionDate() { return artransactionDate; }
	public double getAmount() { return amount; }
	public String getPaymenttype() { return paymenttype; }
	public String getRemitIdentification() { return remitIdentification; }
	public String getDebitCredit() { return debitCredit; }
}
