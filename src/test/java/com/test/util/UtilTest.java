/*
 * Checks the util package's static helpers by calling them with fixed inputs and comparing exact
 * outputs, covering JSON building and HTTP output, conversions, bean copying, hashing, storage
 * paths, date arithmetic and paging. Tests share no state; only the upload check writes into the
 * temporary folder. The nested Bean gives the copy helpers String, Integer and Object properties
 * to work on.
 */
package com.test.util;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.springframework.mock.web.MockHttpServletResponse;

import com.test.util.app.AppStatus;
import com.test.util.app.ControllerErrorCodeFace;
import com.test.util.app.ErrorCode;

public class UtilTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	public static class Bean {
		private String name;
		private Integer age;
		private String nick;
		/**
		 * Declared Object so resetObject can be shown clearing a value whose type differs from the
		 * source's blank String.
		 */
		private Object memo;

		public Bean() {
		}

		public Bean(String name, Integer age, String nick) {
			this.name = name;
			this.age = age;
			this.nick = nick;
		}

		public String getName() { return name; }
		public void setName(String name) { this.name = name; }
		public Integer getAge() { return age; }
		public void setAge(Integer age) { this.age = age; }
		public String getNick() { return nick; }
		public void setNick(String nick) { this.nick = nick; }
		public Object getMemo() { return memo; }
		public void setMemo(Object memo) { this.memo = memo; }
	}

	@Test
	public void jsonMapWithAndWithoutDateFormat() {
		// Keys appear in insertion order, code before msg.
		assertEquals("{\"code\":1,\"msg\":\"提示信息\"}", new JsonMap("code", 1).put("msg", "提示信息").getJson());
		Date day = DateUtil.parseDate("2026-12-16", "yyyy-MM-dd");
		assertEquals("{\"day\":\"2026/12/16\"}", new JsonMap("day", day).setDateFormat("yyyy/MM/dd").getJson());
		// A blank pattern is ignored: the output equals that of a JsonMap with no format.
		assertEquals(new JsonMap("day", day).getJson(), new JsonMap("day", day).setDateFormat(" ").getJson());
	}

	@Test
	public void ajaxUtilWritesTextAndJsonMap() throws Exception {
		MockHttpServletResponse response = new MockHttpServletResponse();
		AjaxUtil.print(response, new JsonMap("code", 1));
		AjaxUtil.printSuccess(response);
		AjaxUtil.printFailed(response);
		AjaxUtil.printOK(response);
		AjaxUtil.printNO(response);
		AjaxUtil.println(response, "文本");
		assertEquals("text/html;charset=utf-8", response.getContentType());
		// Only println adds the platform line separator; the other calls write their text back to
		// back into one response.
		assertEquals("{\"code\":1}successfailedokno文本" + System.lineSeparator(), response.getContentAsString());
	}

	@Test
	public void controllerErrorCodeIsAnsweredAsJson() {
		ControllerErrorCodeFace controller = () -> Collections.singletonMap("notLogin",
				new ErrorCode(AppStatus.userStatusError, "未登录"));
		ErrorCode error = controller.getErrorCodes().get("notLogin");
		// AppStatus.userStatusError is serialised as -1000.
		assertEquals("{\"code\":-1000,\"msg\":\"未登录\"}",
				new JsonMap("code", error.getCode()).put("msg", error.getMsg()).getJson());
	}

	@Test
	public void numberAndStringChecks() {
		assertEquals(12, CommonTools.parseStringToInt("12", 0));
		// parseStringToInt returns the fallback for non-integer text and for null instead of
		// throwing.
		assertEquals(7, CommonTools.parseStringToInt("1.5", 7));
		assertEquals(3, CommonTools.parseStringToInt(null, 3));
		assertTrue(CommonTools.isInteger("-12"));
		assertFalse(CommonTools.isInteger("1.5"));
		assertFalse(CommonTools.isInteger(""));
		assertFalse(CommonTools.isInteger(null));
		assertEquals("", CommonTools.getStringValue(null));
		assertEquals("5", CommonTools.getStringValue(5));
		assertTrue(CommonTools.isNullOrBlank(" "));
		assertTrue(CommonTools.isNullOrBlank(null));
		assertFalse(CommonTools.isNullOrBlank("a"));
		Map<String, String> map = Collections.singletonMap("a", "1");
		assertEquals("1", CommonTools.getValueByKey(map, "a"));
		assertNull(CommonTools.getValueByKey(map, "b"));
		// getValueByKey returns null for a missing or empty key and also works with non-String
		// keys.
		assertNull(CommonTools.getValueByKey(map, ""));
		assertEquals("v", CommonTools.getValueByKey(Collections.singletonMap(1, "v"), 1));
	}

	@Test
	public void copyPropertiesSkipsNullAndClearsBlank() {
		Bean target = new Bean("t", 1, "n");
		// copyProperties skips null source values (nick stays n), turns blank Strings into null
		// (name) and copies the rest (age 5).
		CommonTools.copyProperties(new Bean("", 5, null), target);
		assertNull(target.getName());
		assertEquals(Integer.valueOf(5), target.getAge());
		assertEquals("n", target.getNick());
	}

	@Test
	public void resetObjectClearsFromBlankSource() {
		Bean source = new Bean("", null, "x");
		Bean target = new Bean("t", 3, "n");
		source.setMemo("");
		target.setMemo(5); // setter takes Object, a supertype of the value
		// Each target property whose source value is null or blank becomes null, including memo,
		// where a blank String meets a target holding 5; source nick x leaves target nick n alone.
		CommonTools.resetObject(source, target);
		assertNull(target.getName());
		assertNull(target.getAge());
		assertNull(target.getMemo());
		assertEquals("n", target.getNick());

		// The one-argument form nulls the bean's own blank properties in place.
		CommonTools.resetObject(source);
		assertNull(source.getName());
		assertNull(source.getMemo());
		assertEquals("x", source.getNick());
	}

	@Test
	public void sha1AsUpperCaseHex() {
		assertEquals("A9993E364706816ABA3E25717850C26C9CD0D89D", CommonTools.getMessageDigest("abc"));
		// Each byte becomes two uppercase digits, negatives read as unsigned: 0 to 00, 15 to 0F,
		// -1 to FF.
		assertEquals("000FFF", CommonTools.byte2hex(new byte[] { 0, 15, -1 }));
	}

	@Test
	public void storagePathsAndUploadFile() throws Exception {
		// The id is zero-padded to eight digits, 00012345, then split 2/3/3 into folders.
		assertEquals("00/012/345/", CommonTools.getUserRepositorySavePath(12345));
		// The key is cut into 2 characters, then groups of 3, keeping a shorter last group; a
		// blank key gives an empty path.
		assertEquals("ab/cde/fgh/ij/", CommonTools.getPathFromKey("abcdefghij"));
		assertEquals("ab/cde/", CommonTools.getPathFromKey("abcde"));
		assertEquals("ab/", CommonTools.getPathFromKey("ab"));
		assertEquals("", CommonTools.getPathFromKey(" "));
		File file = new File(tmp.getRoot(), "f.txt");
		CommonTools.uploadFile(new ByteArrayInputStream("内容".getBytes("UTF-8")), file.getPath());
		assertEquals("内容", new String(Files.readAllBytes(file.toPath()), "UTF-8"));
	}

	@Test
	public void orderIdFromCurrentTime() {
		// QC plus 14 digits; two calls in a row must differ.
		assertTrue(CommonTools.generateOrderId().matches("QC\\d{14}"));
		assertNotEquals(CommonTools.generateOrderId(), CommonTools.generateOrderId());
	}

	@Test
	public void dateUtil() {
		String p = "yyyy-MM-dd HH:mm:ss";
		Date d = DateUtil.parseDate("2024-01-31 10:00:00", p);
		assertEquals("2024-01-31 09:30:00", DateUtil.formatDate(DateUtil.addMinutes(d, -30), p));
		// 26 hours from 10:00 rolls into the next day at 12:00, here crossing a month.
		assertEquals("2024-02-01 12:00:00", DateUtil.formatDate(DateUtil.addHours(d, 26), p));
		assertEquals("2024-03-01 10:00:00", DateUtil.formatDate(DateUtil.addDays(d, 30), p));
		// One month from January 31 clamps to February 29 in leap year 2024.
		assertEquals("2024-02-29 10:00:00", DateUtil.formatDate(DateUtil.addMonths(d, 1), p));
		assertEquals("2025-01-31 10:00:00", DateUtil.formatDate(DateUtil.addYears(d, 1), p));
		assertEquals("2024-01-31 00:00:00", DateUtil.formatDate(DateUtil.getDateMin(d), p));
		assertEquals("2024-01-31 23:59:59", DateUtil.formatDate(DateUtil.getDateMax(d), p));
		Date thirty = DateUtil.addYears(new Date(), -30);
		assertEquals(30, DateUtil.getAgeNumYear(thirty));
		// Whole years only: a birth date one day short of thirty years ago yields 29.
		assertEquals(29, DateUtil.getAgeNumYear(DateUtil.addDays(thirty, 1)));
		assertTrue(DateUtil.checkTime("2026-12-16"));
		assertFalse(DateUtil.checkTime("2026/12/16"));
	}

	@Test(expected = RuntimeException.class)
	public void parseDateRejectsBadText() {
		DateUtil.parseDate("16.12.2026", "yyyy-MM-dd");
	}

	@Test
	public void numberUtils() {
		assertEquals(12, NumberUtils.toByte("12"));
		// Overflow keeps the low byte, 300 - 256 = 44; non-numeric text gives 0.
		assertEquals(44, NumberUtils.toByte("300"));
		assertEquals(0, NumberUtils.toByte("x"));
		// One argument keeps two decimals; round(2.5, 0) rounds half up to 3.
		assertEquals(3.14f, NumberUtils.round(3.14159f), 0f);
		assertEquals(3.0f, NumberUtils.round(2.5f, 0), 0f);
		assertArrayEquals(new long[] { 1, -2 }, NumberUtils.longArrayValue(new String[] { "1", "-2" }, null));
		long[] def = {};
		// An empty input returns the given default array itself.
		assertSame(def, NumberUtils.longArrayValue(new String[0], def));
		assertArrayEquals(new int[] { 3 }, NumberUtils.intArrayValue(new String[] { "3" }, null));
		assertEquals(1, NumberUtils.getQuarter(3));
		assertEquals(4, NumberUtils.getQuarter(10));
		// Months 1 to 12 map to quarters; anything outside gives 0.
		assertEquals(0, NumberUtils.getQuarter(13));
		assertEquals("1.50", NumberUtils.toBigDecimal("1.50").toString());
		// The literal text null and blank text give zero; the two-argument form falls back to the
		// given double.
		assertEquals(0, NumberUtils.toBigDecimal("null").signum());
		assertEquals(0, NumberUtils.toBigDecimal(" ").signum());
		assertEquals("2.5", NumberUtils.toBigDecimal("", 2.5).toString());
	}

	@Test(expected = NumberFormatException.class)
	public void longArrayValueThrowsOnBadText() {
		// A bad element throws rather than returning the default.
		NumberUtils.longArrayValue(new String[] { "1", "x" }, new long[0]);
	}

	@Test
	public void pagerWindowCountAndOffsets() {
		Pager<Object> pager = new Pager<Object>();
		pager.setTotal(45);
		// The count rounds up: 45 rows at the default 20 per page give 3 pages.
		assertEquals(3, pager.getPageCount());
		pager.setTotal(200);
		assertEquals(Arrays.asList(1, 2, 3, 4, 5), pager.getPageList());
		assertEquals(10, pager.getCount());
		pager.setPageNum(5);
		// A five-number window centred on the current page, shifted to stay within 1 to the page
		// count, so page 10 of 10 shows 6 to 10.
		assertEquals(Arrays.asList(3, 4, 5, 6, 7), pager.getPageList());
		pager.setPageNum(10);
		assertEquals(Arrays.asList(6, 7, 8, 9, 10), pager.getPageList());
		pager.setNumPerPage(100);
		pager.setPageNum(1);
		// With 100 per page only 2 pages exist, so the window shrinks to 2.
		assertEquals(Arrays.asList(1, 2), pager.getPageList());
		pager.setNumPerPage(20);
		pager.setPageNum(3);
		// start = (3 - 1) * 20 = 40 and end = start + 20 = 60.
		assertEquals(40, pager.getStart());
		assertEquals(60, pager.getEnd());
	}

	@Test
	public void mySqlPageSql() {
		// The offset is (page - 1) * size: page 3 of 10 gives LIMIT 20,10.
		assertEquals("select * from t LIMIT 20,10", SqlPageBuilder4MySQL.buildPageSql("select * from t", 3, 10));
		assertEquals("select 1 LIMIT 0,5", SqlPageBuilder4MySQL.buildPageSql("select 1", 1, 5));
	}
}
