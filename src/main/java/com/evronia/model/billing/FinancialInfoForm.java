/*
 * Holds a customer's open amounts by age band, the last payment and the payment terms text for
 * display. The five amounts have no setters: populateAgeAmountsFromDTO is the only way to fill
 * them, so they read 0.0 until it runs. lastPayment and paymentTermsDesc are null until their
 * setters are called.
 */
package com.evronia.model.billing;

import absgroup.bl.billing.ARAgingControlDTO;

import java.util.Date;

/**
 * The customer's financial information: open amounts by age, the last payment and the payment terms.
 */
public class FinancialInfoForm {

	private double amountCurrent;
	private double amount31To60;
	private double amount61To90;
	private double amountOver90;
	/**
	 * Copied from the DTO as given, not summed here from the four bands.
	 */
	private double totalAmount;
	/**
	 * Null until setLastPayment is called, so pages reading its fields have to expect a missing
	 * payment.
	 */
	private LastPayment lastPayment;
	private String paymentTermsDesc;

	/**
	 * Overwrites all five amounts at once. A null dto throws at the first getter.
	 */
	public void populateAgeAmountsFromDTO(ARAgingControlDTO dto) {
		amountCurrent = dto.getAmountCurrent();
		amount31To60 = dto.getAmount31To60();
		amount61To90 = dto.getAmount61To90();
		amountOver90 = dto.getAmountOver90();
		totalAmount = dto.getTotalAmount();
	}

	public double getAmountCurrent() {
		return amountCurrent;
	}

	public double getAmount31To60() {
		return amount31To60;
	}

	public double getAmount61To90() {
		return amount61To90;
	}

	public double getAmountOver90() {
		return amountOver90;
	}

	public double getTotalAmount() {
		return totalAmount;
	}

	public LastPayment getLastPayment() {
		return lastPayment;
	}

	public void setLastPayment(LastPayment lastPayment) {
		this.lastPayment = lastPayment;
	}

	public String getPaymentTermsDesc() {
		return paymentTermsDesc;
	}

	public void setPaymentTermsDesc(String paymentTermsDesc) {
		this.paymentTermsDesc = paymentTermsDesc;
	}

	/**
	 * Static nested holder with no link to an outer form, so it can be built and set on its own.
	 */
	public static class LastPayment {

		private double lastPaymentAmount;
		private String lastPaymentBy;
		private Date lastPaymentDate;
		private String lastPaymentReference;
		/**
		 * Kept as the text the caller sets; nothing here checks its values.
		 */
		private String lastPaymentDebitCredit;

		public double getLastPaymentAmount() {
			return lastPaymentAmount;
		}

		public void setLastPaymentAmount(double lastPaymentAmount) {
			this.lastPaymentAmount = lastPaymentAmount;
		}

		public String getLastPaymentBy() {
			return lastPaymentBy;
		}

		public void setLastPaymentBy(String lastPaymentBy) {
			this.lastPaymentBy = lastPaymentBy;
		}

		public Date getLastPaymentDate() {
			return lastPaymentDate;
		}

		public void setLastPaymentDate(Date lastPaymentDate) {
			this.lastPaymentDate = lastPaymentDate;
		}

		public String getLastPaymentReference() {
			return lastPaymentReference;
		}

		public void setLastPaymentReference(String lastPaymentReference) {
			this.lastPaymentReference = lastPaymentReference;
		}

		public String getLastPaymentDebitCredit() {
			return lastPaymentDebitCredit;
		}

		public void setLastPaymentDebitCredit(String lastPaymentDebitCredit) {
			this.lastPaymentDebitCredit = lastPaymentDebitCredit;
		}
	}
}
