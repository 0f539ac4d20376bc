package com.evronia.action.billing;

import absgroup.bl.billing.ARAgingControlDTO;
import absgroup.bl.billing.ARTransaction;
import absgroup.bl.customer.Customer;
import absgroup.bl.customer.WEBUser;
import absgroup.proxy.ProxyAppServer;
import absgroup.util.SelectionCriteria;

import com.evronia.model.billing.FinancialInfoForm;
import com.evronia.util.WEBUtilities;

import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Backs the financial information form. Each opening rebuilds the form from the session customer.
 */
public class FinancialInfoAction
{
	private FinancialInfoForm form;

	/**
	 * @return Returns the form.
	 */
	public FinancialInfoForm getForm()
	{
		return form;
	}

	/**
	 * @param form The form to set.
	 */
	public void setForm(FinancialInfoForm form)
	{
		this.form = form;
	}

	/**
	 * This function is called when the Financial Information Form is being
	 * opened
	 * 
	 * @return the navigation outcome of the form
	 */
	public String openForm()
	{
		// retrieve data and initialize the form
		retrieveData();
		return "showFinancialInfoForm";
	}

	private void retrieveData()
	{
		ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
		HttpServletRequest request = (HttpServletRequest) context.getRequest();
		HttpSession session = request.getSession();
		FacesContext facesContext = FacesContext.getCurrentInstance();
		Customer customer = (Customer) session.getAttribute("customer");
		WEBUser webUser=(WEBUser)session.getAttribute("webuser");
		
		// initialize form
		form = new FinancialInfoForm();

		// The form is replaced before the try, so a failure leaves a new, partly filled form
		// rather than the previous customer's data.
		try
		{
			// retrieve aging information
			SelectionCriteria sc = new SelectionCriteria();
			// Aging is limited to the session customer through these conditions.
			sc.addCondition("open", 1, "null", 9);
			sc.addCondition("customer", 1, customer.getID(), 9);
			sc.addCondition("not_child_consolid", 1, "null", 9);
			ARAgingControlDTO arAgingControlDTO = ProxyAppServer.getInstance().getBillingMgr().getFinancialAggingInformation(sc);
			form.populateAgeAmountsFromDTO(arAgingControlDTO);

			// retrieve last payment
			ARTransaction lastPayment = ProxyAppServer.getInstance().getBillingMgr().getLastCollectedARTransaction(customer.getID());

			// With no collected payment the form shows no last payment.
			if (lastPayment == null)
				form.setLastPayment(null);
			else
			{
				FinancialInfoForm.LastPayment py = new FinancialInfoForm.LastPayment();
				py.setLastPaymentAmount(lastPayment.getAmount());
				py.setLastPaymentBy(lastPayment.getPaymenttype());
				py.setLastPaymentDate(lastPayment.getArtransactionDate());
				py.setLastPaymentReference(lastPayment.getRemitIdentification());
				py.setLastPaymentDebitCredit(lastPayment.getDebitCredit());
				form.setLastPayment(py);
			}
			// Get payment terms description of the customer
			if (customer.getCustomerBillingInfo().getPaymentTerms().getDescription(webUser.getLanguage()) != null)
				form.setPaymentTermsDesc(customer.getCustomerBillingInfo().getPaymentTerms().getDescription(webUser.getLanguage()).getDescription());
			else
				form.setPaymentTermsDesc("");// description was not found in the users language
		}
		catch (Throwable t)
		{
			// Any failure, such as a missing session customer or payment terms, is reported. The
			// form keeps whatever was set before the failure.
			WEBUtilities.handleException("Retrieve Financial Information", t, facesContext);
		}
	}
}
