/*
 * Drives the FileUploadUtil servlet through Spring mock requests against a temporary webapp
 * folder, then checks the returned path or status text and the files left on disk. init gives each
 * test a fresh folder as the servlet context. call builds a GET or POST request from name/value
 * pairs, optionally adds a one-part multipart body, and returns the response body.
 */
package com.test.util;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockServletConfig;
import org.springframework.mock.web.MockServletContext;

public class FileUploadUtilTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private File root;
	private FileUploadUtil servlet = new FileUploadUtil();

	@Before
	public void init() throws Exception {
		root = tmp.newFolder("webapp");
		// The file: prefix makes the mock context resolve real paths inside the temporary folder,
		// so uploaded files can be read back from root.
		servlet.init(new MockServletConfig(new MockServletContext("file:" + root.getPath())));
	}

	private String call(String method, String fileName, String... params) throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest(method, "/fileUpload");
		// params alternate name and value, so the count must be even.
		for (int i = 0; i < params.length; i += 2) {
			request.addParameter(params[i], params[i + 1]);
		}
		if (fileName != null) {
			request.setContentType("multipart/form-data; boundary=XX");
			// Every upload carries the four bytes data under boundary XX; only the filename
			// changes.
			request.setContent(("--XX\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + fileName
					+ "\"\r\nContent-Type: image/png\r\n\r\ndata\r\n--XX--\r\n").getBytes("UTF-8"));
		}
		MockHttpServletResponse response = new MockHttpServletResponse();
		if ("POST".equals(method)) {
			servlet.doPost(request, response);
		} else {
			servlet.doGet(request, response);
		}
		return response.getContentAsString();
	}

	@Test
	public void uploadRenamesByDateIntoModuleAndDevice() throws Exception {
		String path = call("POST", "logo.png", "module", "avatar", "deviceStr", "d1");
		// A default upload goes to uploadfile/module/deviceStr/ under a name of the current year
		// plus digits, keeping the extension.
		assertTrue(path, path.matches("uploadfile/avatar/d1/" + DateUtil.getThisYear() + "\\d+\\.png"));
		assertEquals("data", new String(Files.readAllBytes(new File(root, path).toPath()), "UTF-8"));
		// Without module the file sits directly in uploadfile; only the last extension survives,
		// and a name without a dot gets none.
		assertTrue(call("POST", "a.b.png").matches("uploadfile/\\d+\\.png"));
		assertTrue(call("POST", "readme").matches("uploadfile/\\d+"));
		// A .jsp upload is answered with an empty body.
		assertEquals("", call("POST", "page.jsp", "module", "avatar"));
	}

	@Test
	public void companyRegistKeepsNameAndNumbersClashes() throws Exception {
		// companyRegist keeps the original name and adds (1), (2) before the last extension on a
		// clash, or at the end when there is none.
		assertEquals("uploadfile/reg/b.png", call("POST", "b.png", "type", "companyRegist", "module", "reg"));
		assertEquals("uploadfile/reg/b(1).png", call("POST", "b.png", "type", "companyRegist", "module", "reg"));
		assertEquals("uploadfile/reg/b(2).png", call("POST", "b.png", "type", "companyRegist", "module", "reg"));
		call("POST", "b", "type", "companyRegist", "module", "reg");
		assertEquals("uploadfile/reg/b(1)", call("POST", "b", "type", "companyRegist", "module", "reg"));
		call("POST", "a.b.png", "type", "companyRegist", "module", "reg");
		assertEquals("uploadfile/reg/a.b(1).png", call("POST", "a.b.png", "type", "companyRegist", "module", "reg"));
	}

	@Test
	public void deleteAnswersOneOrZero() throws Exception {
		call("POST", "b.png", "type", "companyRegist", "module", "reg");
		// delete answers 1 when it removed the file, and 0 when nothing is there or delPath climbs
		// out of the webapp folder.
		assertEquals("1", call("GET", null, "type", "delete", "delPath", "uploadfile/reg/b.png"));
		assertFalse(new File(root, "uploadfile/reg/b.png").exists());
		assertEquals("0", call("GET", null, "type", "delete", "delPath", "uploadfile/reg/b.png"));
		File outside = tmp.newFile("x");
		assertEquals("0", call("GET", null, "type", "delete", "delPath", "../x"));
		assertTrue(outside.exists());
	}

	@Test
	public void copyFileMovesTempFilesAndDropsTempFolder() throws Exception {
		File temp = new File(root, "headLogo/t");
		temp.mkdirs();
		Files.write(new File(temp, "a.png").toPath(), "a".getBytes());
		Files.write(new File(temp, "b.png").toPath(), "b".getBytes());
		// tempFiles is a semicolon list; tempPath and path name folders under headLogo.
		call("GET", null, "type", "copyFile", "tempFiles", "a.png;b.png;", "tempPath", "/t", "path", "/p");
		assertEquals("a", new String(Files.readAllBytes(new File(root, "headLogo/p/a.png").toPath())));
		assertTrue(new File(root, "headLogo/p/b.png").exists());
		assertFalse(temp.exists());
	}
}
