/*
 * Pairs two strings, IUID and diagnosis, behind plain getters and setters; both are null until
 * set.
 */
package com.example.doctorclient.event;

public class DiagnosisInfo {
	private String IUID;
	private String diagnosis;

	public String getIUID() {
		return IUID;
	}

	public void setIUID(String IUID) {
		this.IUID = IUID;
	}

	public String getDiagnosis() {
		return diagnosis;
	}

	public void setDiagnosis(String diagnosis) {
		this.diagnosis = diagnosis;
	}
}
