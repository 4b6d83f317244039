/*
 * Holds a status, an info message and one data object describing the account: id, names, contact
 * details, token, avatar, last login details, role and password. The nested data has its own
 * status field, separate from the outer one.
 */
package com.evnetix.app.entity;

public class Login {
	public int status;
	public String info;
	public LoginData data;
	public class LoginData{

		public int id;
		public String username;
		public String email;
		public String token;
		public String avatar;
		public int sex;
		public String qq;

		public String company_name;

		public String phone;
		public String last_login_ip;

		public int last_login_time;
		public int status;
		public String city;

		public String reg_time;

		public int role;
		public String password;

		public String nickname;
	}

}
