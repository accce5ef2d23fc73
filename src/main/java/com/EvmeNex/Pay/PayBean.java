/*
 * Holds one product's data as strings. The id, name and price feed the pay log. Among the codes,
 * only payIDForLT has a getter; the others are reached only through toString.
 */
package com.EvmeNex.Pay;

/**
 * One product: payID, name, price in fen, then the carrier pay codes (the first is Unicom's).
 */
public class PayBean {
	/**
	 * payID alone is public, so any code can change it after construction.
	 */
	public String payID;
	private String name, price, payIDForLT, payIDForMM, payIDForTelecom, payID7, payID8, payID9, payID10;

	public PayBean(String payID, String name, String price, String payIDForLT, String payIDForMM,
			String payIDForTelecom, String payID7, String payID8, String payID9, String payID10) {
		this.payID = payID;
		this.name = name;
		this.price = price;
		this.payIDForLT = payIDForLT;
		this.payIDForMM = payIDForMM;
		this.payIDForTelecom = payIDForTelecom;
		this.payID7 = payID7;
		this.payID8 = payID8;
		this.payID9 = payID9;
		this.payID10 = payID10;
	}

	public String getPayID() {
		return payID;
	}

	public String getName() {
		return name;
	}

	public String getPrice() {
		return price;
	}

	public String getPayIDForLT() {
		return payIDForLT;
	}

	@Override
	public String toString() {
		// Prints every field in constructor order, with nulls printed as null; for example
		// PayBean[1,Gold,600,...].
		return "PayBean[" + payID + "," + name + "," + price + "," + payIDForLT + "," + payIDForMM + ","
				+ payIDForTelecom + "," + payID7 + "," + payID8 + "," + payID9 + "," + payID10 + "]";
	}
}
