/*
 * Opens the score analysis screen for several students with the clock fixed, joins its six result
 * fields with '|' and compares the whole line. The cases cover grade averaging, credit totals, the
 * scholarship band and the shortfall below a band, certificate lists, and a failed login where
 * everything stays zero.
 */
package com.example.justinfo;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDateTime;
import java.time.ZoneOffset;

@RunWith(RobolectricTestRunner.class)
public class ScoreAnalysisTest {

	@Before
	public void summerOf2026() {
		// the analysis counts the school year that ends in today's year
		SystemClock.setCurrentTimeMillis(LocalDateTime.of(2026, 6, 1, 12, 0).toInstant(ZoneOffset.UTC).toEpochMilli());
	}

	/** School year, grade point, credits, other credits, scholarship and certificates, one a line. */
	private static String analysis(String username, String password) throws Exception {
		ScoreAnalysis screen = StandIn.open(ScoreAnalysis.class, username, password);
		StringBuilder shown = new StringBuilder();
		for (int id : new int[] { R.id.xn, R.id.jd, R.id.xf, R.id.zxxf, R.id.jxj, R.id.zs }) {
			// Every field is followed by '|', so six fields give six bars, the last at the very
			// end.
			shown.append(((TextView) screen.findViewById(id)).getText()).append('|');
		}
		return shown.toString();
	}

	@Test
	public void analysesTheStudentsCourses() throws Exception {
		// 良 = 85 and 92 weigh 3 and 5 credits (31.5 / 8); PE (优) counts as credit only; 大学物理 of
		// 2024-2025 counts only in the other credits; NCRE, 普通话 and CET4 at 520 are certificates.
		assertEquals("2025~2026|3.94|9.0|13.0|一等(2000)|全国计算机等级考试二级\n普通话水平测试\n大学英语四级(520.0分)\n|",
				analysis(StandIn.ZHANG, StandIn.ZHANG_PASSWORD));
	}

	@Test
	public void gradeWordsLongNamesAndCertificateThresholds() throws Exception {
		// 中 = 75, 优秀 = 90 and 65 give (7.5 + 8 + 4.5) / 8 = 2.5, 0.3 short of the band; 毛... is
		// counted though long, another long name is not; CET4 at 380 is no certificate, CET6 at 460
		// and COM are.
		assertEquals("2025~2026|2.5|9.0|11.0|无，还差0.3|大学英语六级(460.0分)\n计算机应用能力\n|",
				analysis(StandIn.LI, StandIn.LI_PASSWORD));
	}

	@Test
	public void bandsIncludeTheirLowerBound() throws Exception {
		// 90 and 86 give exactly 4 and 3.6
		assertEquals("2025~2026|4.0|4.0|4.0|特等(3000)|你还未获得任何证书，加油哈|", analysis("202301003", "ww123456"));
		assertEquals("2025~2026|3.6|4.0|4.0|一等(2000)|你还未获得任何证书，加油哈|", analysis("202301004", "zl123456"));
	}

	@Test
	public void withoutSessionNothingIsCounted() throws Exception {
		// With no session no course counts, so every number is 0.0 and the scholarship field shows
		// its no-record message instead of a band.
		assertEquals("2025~2026|0.0|0.0|0.0|该生已休学或未入学|你还未获得任何证书，加油哈|",
				analysis(StandIn.ZHANG, "wrong"));
	}
}
