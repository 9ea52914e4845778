/*
 * Carries city lists on top of BaseResult. The result holds a hot list and a full list of City
 * items, both reachable as public fields or through plain getters and setters.
 */
package com.solrolor.renteto_parents.bean;

import com.solrolor.renteto_parents.api.result.BaseResult;

import java.util.ArrayList;

public class CityBean extends BaseResult{
	public cityResult result;

	public cityResult getResult() {
		return result;
	}

	public void setResult(cityResult result) {
		this.result = result;
	}

	@Override
	public String toString() {
		return "CityBean [result=" + result + "]";
	}

	/**
	 * A non-static inner class, so it can only be built from a CityBean instance, as in bean.new
	 * cityResult().
	 */
	public class cityResult{
		public ArrayList<City> hot;
		public ArrayList<City> city;
		public ArrayList<City> getHot() {
			return hot;
		}
		public void setHot(ArrayList<City> hot) {
			this.hot = hot;
		}
		public ArrayList<City> getCity() {
			return city;
		}
		public void setCity(ArrayList<City> city) {
			this.city = city;
		}
		@Override
		public String toString() {
			return "cityResult [hot=" + hot + ", city=" + city + "]";
		}
		
	}
}
