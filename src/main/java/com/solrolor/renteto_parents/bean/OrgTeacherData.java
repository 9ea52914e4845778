package com.solrolor.renteto_parents.bean;

public class OrgTeacherData {
	public Employee employee;
	public Member member;
	public Merchant merchant;

	public Employee getEmployee() {
		return employee;
	}

	public Member getMember() {
		return member;
	}

	public Merchant getMerchant() {
		return merchant;
	}

	public static class Employee {
		public String id;
		public Teacher teacher;

		public String getId() {
			return id;
		}

		public Teacher getTeacher() {
			return teacher;
		}

		public static class Teacher {
			public String photo;
			public String seniority;

			public String getPhoto() {
				return photo;
			}

			public String getSeniority() {
				return seniority;
			}
		}
	}

	public static class Member {
		public String realname;

		public String getRealname() {
			return realname;
		}
	}

	public static class Merchant {
		public String id;

		public String getId() {
			return id;
		}
	}
}
