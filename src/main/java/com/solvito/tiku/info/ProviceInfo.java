package com.solvito.tiku.info;

import java.util.List;

/**
 * A province of the province list (url_province_city_list) with its cities.
 */
public class ProviceInfo {
	public String Province;
	public int ProvinceID;
	/**
	 * There is no default: cityList is null until it is filled.
	 */
	public List<CityInfo> cityList;
}
