package com.solrolor.renteto_parents.bean;

public class GetParentStudentData {
	public Students students;

	public Students getStudents() {
		return students;
	}

	public static class Students {
		public String id;
		public String name;
		public String avatar;

		public String getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public String getAvatar() {
			return avatar;
		}
	}
}
