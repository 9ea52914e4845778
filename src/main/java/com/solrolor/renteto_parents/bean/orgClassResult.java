package com.solrolor.renteto_parents.bean;

import java.util.ArrayList;

public class orgClassResult {
	public String id;
	public String name;
	public String pid;
	public ArrayList<categoryChild> child;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public ArrayList<categoryChild> getChild() {
		return child;
	}

	public void setChild(ArrayList<categoryChild> child) {
		this.child = child;
	}

	public static class categoryChild {
		public String id;
		public String name;
		public String pid;
		public ArrayList<categorySecondChild> child;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getPid() {
			return pid;
		}

		public void setPid(String pid) {
			this.pid = pid;
		}

		public ArrayList<categorySecondChild> getChild() {
			return child;
		}

		public void setChild(ArrayList<categorySecondChild> child) {
			this.child = child;
		}

		public static class categorySecondChild {
			public String id;
			public String name;
			public String pid;

			public String getId() {
				return id;
			}

			public void setId(String id) {
				this.id = id;
			}

			public String getName() {
				return name;
			}

			public void setName(String name) {
				this.name = name;
			}

			public String getPid() {
				return pid;
			}

			public void setPid(String pid) {
				this.pid = pid;
			}
		}
	}
}
