package com.solvito.tiku.info;

/**
 * Whether the user signed the agreement of a live course, and the agreement to sign when not.
 */
public class SignedAgreementInfo {
	public boolean HadSignedAgreement;
	/**
	 * These fields matter only while HadSignedAgreement is false.
	 */
	public String AgreementTitle;
	public String AgreementUrl;
	public int SignedAgreementId;
	public String SignedDate;
	public String WebcastCourseId;
}
