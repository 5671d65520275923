/*
 * Holds one process-wide login session with the school server. init posts the username and
 * password form-encoded, and it keeps the cookie and marks itself logged in only on a 200 reply
 * that carries Set-Cookie. getInfo sends that cookie with each page request, throws on any status
 * but 200, and returns the body decoded as UTF-8. The base address is read from the
 * justinfo.server property on every request. getInstance returns null until init has run once.
 */
package com.example.justinfo.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Function:连接教务系统，登录后保存会话（cookie），按页面名取回网页供 Parser 解析。
 * 服务器地址取系统属性 justinfo.server，默认 http://localhost:8080/
 */
public class Network {
	private static Network instance = null;

	// 登录状态，0-未登录，1-已登录
	private int status = 0;
	private String cookie = null;

	/**
	 * 用学号和密码登录，无论成败都成为当前实例
	 */
	public static Network init(String username, String password) {
		instance = new Network();
		try {
			HttpURLConnection conn = open("login");
			conn.setDoOutput(true);
			OutputStream out = conn.getOutputStream();
			out.write(("username=" + URLEncoder.encode(username, "UTF-8")
					+ "&password=" + URLEncoder.encode(password, "UTF-8"))
					.getBytes("UTF-8"));
			out.close();
			String setCookie = conn.getHeaderField("Set-Cookie");
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK
					&& setCookie != null) {
				// Keeps only the name=value pair before the first semicolon, e.g. "JSESSIONID=abc;
				// Path=/" becomes "JSESSIONID=abc".
				instance.cookie = setCookie.split(";")[0];
				instance.status = 1;
			}
		} catch (IOException e) {
			// 连不上服务器时保持未登录
		}
		return instance;
	}

	public static Network getInstance() {
		return instance;
	}

	public int getStatus() {
		return status;
	}

	/**
	 * 取回页面（currentScore、olderScore、schedule、expulsion）的 HTML
	 */
	public String getInfo(String page) throws IOException {
		HttpURLConnection conn = open(page);
		if (cookie != null) {
			conn.setRequestProperty("Cookie", cookie);
		}
		if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
			throw new IOException(page + ": HTTP " + conn.getResponseCode());
		}
		InputStream in = conn.getInputStream();
		ByteArrayOutputStream html = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) != -1) {
			html.write(buffer, 0, n);
		}
		in.close();
		return html.toString("UTF-8");
	}

	private static HttpURLConnection open(String page) throws IOException {
		return (HttpURLConnection) new URL(System.getProperty(
				"justinfo.server", "http://localhost:8080/") + page)
				.openConnection();
	}
}
