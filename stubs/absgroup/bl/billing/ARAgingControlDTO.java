package absgroup.bl.billing;

/* Stand-in for the back end's aging of open AR transactions (the real one is not available): amounts by age in days. */
public class ARAgingControlDTO {
	private double amountCurrent;
	private double amount31To60;
	private double amount61To90;
	private double amountOver90;

	public void addAmount(long ageDays, double amount) {
		if (ageDays <= 30)
			amountCurrent += amount;
		else if (ageDays <= 60)
			amount31To60 += amount;
		else if (ageDays <= 90)
			amount61To90 += amount;
		else
			amountOver90 += amount;
	}

	public double getAmountCurrent() { return amountCurrent; }
	public double getAmount31To60() { return amount31To60; }
	public double getAmount61To90() { return amount61To90; }
	public double getAmountOver90() { return amountOver90; }
	public double getTotalAmount() { return amountCurrent + amount31To60 + amount61To90 + amountOver90; }
}
