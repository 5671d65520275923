/*
 * Stand-in for the school's educational administration server, which can't be had here.
 * Plain JDK (com.sun.net.httpserver): start it from the project root with
 *     java stubs/SchoolServer.java [port]        (port 8080 by default)
 * It reads the students from stubs/students.txt, checks the password at POST /login
 * (form fields username, password), keeps a session per cookie, refuses pages without one,
 * and renders currentScore, olderScore, schedule and expulsion from the logged-in student's
 * data in the table markup that com.example.justinfo.http.Parser reads.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class SchoolServer {
	private static final String CELL = "<td width=\"%s\" height=\"20\" class=td_biaogexian><p align=\"center\">%s</p></td>";

	/** One student: the password and the rows of each kind ("record", "current", "older", "course"). */
	static class Student {
		String password;
		Map<String, List<String[]>> rows = new HashMap<>();

		List<String[]> rows(String kind) {
			return rows.computeIfAbsent(kind, k -> new ArrayList<>());
		}
	}

	private static final Map<String, Student> students = new HashMap<>();
	private static final Map<String, Student> sessions = new ConcurrentHashMap<>();

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		Student student = null;
		for (String line : Files.readAllLines(Paths.get("stubs", "students.txt"), StandardCharsets.UTF_8)) {
			if (line.isEmpty() || line.startsWith("#")) {
				continue;
			}
			String[] cells = line.split("\\|", -1);
			String[] fields = Arrays.copyOfRange(cells, 1, cells.length);
			if (cells[0].equals("student")) {
				student = new Student();
				student.password = fields[1];
				students.put(fields[0], student);
			} else {
				student.rows(cells[0]).add(fields);
			}
		}
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", SchoolServer::handle);
		server.start();
		System.out.println("School server stand-in on http://localhost:" + port + "/");
	}

	private static void handle(HttpExchange exchange) throws IOException {
		String page = exchange.getRequestURI().getPath().substring(1);
		if (page.equals("login")) {
			Map<String, String> form = new HashMap<>();
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			for (String pair : body.split("&")) {
				String[] kv = pair.split("=", 2);
				form.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
			}
			Student student = students.get(form.get("username"));
			if (student == null || !student.password.equals(form.get("password"))) {
				reply(exchange, 401, "用户名或密码错误");
				return;
			}
			String session = UUID.randomUUID().toString();
			sessions.put(session, student);
			exchange.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + session + "; Path=/");
			reply(exchange, 200, "登录成功");
			return;
		}
		Student student = null;
		String cookie = exchange.getRequestHeaders().getFirst("Cookie");
		for (String c : cookie == null ? new String[0] : cookie.split(";\\s*")) {
			if (c.startsWith("JSESSIONID=")) {
				student = sessions.get(c.substring("JSESSIONID=".length()));
			}
		}
		if (student == null) {
			reply(exchange, 403, "请先登录");
			return;
		}
		StringBuilder html = new StringBuilder("<html><body><table>\n");
		switch (page) {
		case "currentScore":
			int number = 0;
			for (String[] row : student.rows("current")) {
				html.append("<tr>").append(String.format(CELL, "40", ++number));
				scoreCells(html, row);
			}
			break;
		case "olderScore":
			for (String[] row : student.rows("older")) {
				html.append("<tr>");
				scoreCells(html, row);
			}
			break;
		case "schedule":
			html.append("<tr>");
			for (String title : new String[] { "课程名", "限选", "课程号", "人数", "性质", "类别", "上课地点", "上课时间", "上课周次" }) {
				html.append(String.format(CELL, "112", title));
			}
			html.append("\n</tr>\n");
			for (String[] row : student.rows("course")) {
				html.append("<TR>\n");
				for (String value : row) {
					html.append(String.format(CELL, "112", value + "&nbsp;")).append('\n');
				}
				html.append("</TR>\n");
			}
			break;
		case "expulsion":
			for (String value : student.rows("record").get(0)) {
				html.append(String.format(CELL, "112", value));
			}
			break;
		default:
			reply(exchange, 404, "没有这个页面");
			return;
		}
		reply(exchange, 200, html.append("</table></body></html>\n").toString());
	}

	/** A score row's cells: the course name 200 wide, the others 60. */
	private static void scoreCells(StringBuilder html, String[] row) {
		for (int i = 0; i < row.length; i++) {
			html.append(String.format(CELL, i == 1 ? "200" : "60", row[i]));
		}
		html.append("</tr>\n");
	}

	private static void reply(HttpExchange exchange, int status, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
