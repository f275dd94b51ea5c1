package com.solvito.tiku.info;

/**
 * A city of a province (ProviceInfo).
 */
public class CityInfo {
	public String City;
	public int CityID;
}
