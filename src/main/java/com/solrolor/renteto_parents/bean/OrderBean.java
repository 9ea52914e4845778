/*
 * A plain holder for one order's display values: seven Strings and one boolean state, each a
 * public field with a getter and setter. It does not extend BaseResult.
 */
package com.solrolor.renteto_parents.bean;

public class OrderBean {
	/**
	 * Every text field starts as null, and nothing checks or formats values such as otime.
	 */
	public String oid;
	public String oheadImage;
	public String oteacher;
	public String oclass;
	public String oinstitution;
	public String ostudent;
	public String otime;
	/**
	 * A primitive boolean, so it defaults to false and can never be null; its getter takes the isX
	 * form rather than getX.
	 */
	public boolean ostate;

	public String getOid() {
		return oid;
	}

	public void setOid(String oid) {
		this.oid = oid;
	}

	public String getOheadImage() {
		return oheadImage;
	}

	public void setOheadImage(String oheadImage) {
		this.oheadImage = oheadImage;
	}

	public String getOteacher() {
		return oteacher;
	}

	public void setOteacher(String oteacher) {
		this.oteacher = oteacher;
	}

	public String getOclass() {
		return oclass;
	}

	public void setOclass(String oclass) {
		this.oclass = oclass;
	}

	public String getOinstitution() {
		return oinstitution;
	}

	public void setOinstitution(String oinstitution) {
		this.oinstitution = oinstitution;
	}

	public String getOstudent() {
		return ostudent;
	}

	public void setOstudent(String ostudent) {
		this.ostudent = ostudent;
	}

	public String getOtime() {
		return otime;
	}

	public void setOtime(String otime) {
		this.otime = otime;
	}

	public boolean isOstate() {
		return ostate;
	}

	public void setOstate(boolean ostate) {
		this.ostate = ostate;
	}

}
