/*
 * A servlet that handles three requests, chosen by the type parameter: deleting a file under the
 * web root, copying listed temporary files between folders under /headLogo and then removing the
 * temporary folder, and, by default, saving multipart uploads under /uploadfile in optional module
 * and device subfolders. Every path built from request parameters goes through isWithin, which
 * compares canonical paths and rejects anything that resolves outside its base folder. Uploads
 * keep their original name with a (n) suffix on collision, or get a date-plus-millisecond name
 * kept unique by lastUploadTime.
 */
package com.test.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileUploadException;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;
import org.apache.commons.fileupload.util.Streams;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 文件上传工具类
 *
 */
public class FileUploadUtil extends HttpServlet{
	private static final Log log = LogFactory.getLog(FileUploadUtil.class);
	private static final long serialVersionUID = 1L;
	/**
	 * Last millisecond used for a generated upload name; each new name takes at least one more
	 * than this value.
	 */
	private static final AtomicLong lastUploadTime = new AtomicLong();

	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		String type = request.getParameter("type");
		if("delete".equals(type)){ //用于上传页面删除上传的文件
			deleteFile(request,response);
		}else if("copyFile".equals(type)){
			copyTempFileToFinalPath(request,response);
		}else{
			request.setCharacterEncoding("UTF-8");
			String module = request.getParameter("module");
			String deviceStr = request.getParameter("deviceStr");
			
			String uploadPath = getServletConfig().getServletContext().getRealPath("/uploadfile");
			String savePath = uploadPath;
			if (StringUtil.notNull(module)) {
				savePath += "/" + module ;
			}
			if(StringUtil.notNull(deviceStr)){
				savePath += "/" + deviceStr ;
			}
			// module and deviceStr come from the request, so the combined folder is refused, with
			// no response, if it resolves outside /uploadfile.
			if (!isWithin(uploadPath, new File(savePath))) {
				return;
			}
			File fileRename = null;
			
			File rootpath = new File(uploadPath);
			if(!rootpath.exists()){
				rootpath.mkdir();
			}
			log.debug("路径" + savePath);
			File file = new File(savePath);
			if (!file.exists()) {
				file.mkdirs(); // 不存在的路径创建
			}
			try {
				DiskFileItemFactory fac = new DiskFileItemFactory();
				ServletFileUpload upload = new ServletFileUpload(fac);
				upload.setHeaderEncoding("UTF-8");
				// parseRequest reads the whole multipart body; ordinary form fields have a null
				// name and are skipped below.
				List fileList = upload.parseRequest(request);
				Iterator it = fileList.iterator();
	
				while (it.hasNext()) {
					FileItem item = (FileItem) it.next();
					String fileName = item.getName();
					if (fileName != null) {
						File target;
						// companyRegist uploads keep the client's file name and add (1), (2), ...
						// on collision; all other types get a generated name.
						if("companyRegist".equals(type)){
							target = filePath(savePath, fileName, 0);
						}else{
							target = filePath(savePath,fileName);
						}
						// Targets outside savePath, or ending in a server-executable page
						// extension in any letter case, are skipped rather than written.
						if (!isWithin(savePath, target) || target.getName().toLowerCase().matches(".*\\.(jsp|jspf|jspx|xsp)")) {
							continue; // 不保存服务器可执行的页面文件
						}
						fileRename = target;
						BufferedInputStream in = new BufferedInputStream(item
								.getInputStream());// 获得文件输入流
						BufferedOutputStream outStream = new BufferedOutputStream(
								new FileOutputStream(fileRename));// 获得文件输出流
						Streams.copy(in, outStream, true);// 开始把文件写到你指定的上传文件夹
						
					}
				}
			} catch (FileUploadException ex) {
				ex.printStackTrace();
				log.debug("没有上传文件");
				return;
			}
			// Only the last saved file's path is returned, relative to the web root, for example
			// uploadfile/news/x.png. If nothing was saved, no body is written.
			if(StringUtil.notNull(fileRename)){
				//返回上传文件的相对路径
				AjaxUtil.print(response, "uploadfile" + savePath.substring(uploadPath.length()) + "/" + fileRename.getName());
			}
			return;
		}
	}

	public void doPost(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {
		doGet(req, resp);
	}
	
	/**删除文件
	 * @param request
	 * @param response
	 */
	public void deleteFile(HttpServletRequest request,
			HttpServletResponse response){
		String rootPath = getServletConfig().getServletContext().getRealPath(""); //根目录
		String delPath = request.getParameter("delPath"); 
		File file = new File(rootPath + "/" + delPath);
		boolean flag = false;
		// The file is deleted only if it resolves inside the web root; otherwise, as with any
		// failed delete, the reply is "0".
		if (isWithin(rootPath, file)) {
			flag = file.delete();
		}
		if(flag){
			AjaxUtil.print(response,"1");
		}else{
			AjaxUtil.print(response,"0");
		}
	}
	
	/**
	 * 取得当前上传的文件名,如果出现文件名字相同，就文件名(i),如图片存在，为图片（i）
	 *  @param finalPath 当前文件夹路径
	 *  @param fileName 文件名
	 *  @param num （i）
	 * @return
	 */
	private static File filePath(String finalPath, String fileName, Integer num) {
		File f1 = null;
		if(num != 0){ //如果请求的是相同名称文件
			// Splits on the last dot only, so "a.b.png" gives "a.b" and "png"; a name without a
			// dot gets no extension.
			String s[] = fileName.split("\\.(?=[^.]*$)"); //按最后一个点分出扩展名
			String s1 = s[0] + "(" + num + ")" + (s.length > 1 ? "." + s[1] : "");
			f1 = new File(finalPath + "/" + s1);
		}else{ //如果请求的是当前文件名称
			f1 = new File(finalPath + "/" + fileName);
		}
		if (!f1.exists()) {
			return f1;
		} else {
			// Recurses with the next number until a free name is found: a.png, then a(1).png, then
			// a(2).png.
			num ++;
			return filePath(finalPath,fileName,num);
		}
	}
	
	/**以当前日期和时间戳重命名上传的文件
	 * @param finalPath
	 * @param fileName
	 * @return
	 */
	private static File filePath(String finalPath, String fileName) {
		String s[] = fileName.split("\\.(?=[^.]*$)");
		Date date = new Date(lastUploadTime.updateAndGet(last -> Math.max(last + 1, System.currentTimeMillis()))); //同一毫秒内的上传顺延，文件名不重复
		// The name is the unpadded year, month and day, then the reserved millisecond value, then
		// the original extension.
		String fileBeforName = DateUtil.getThisYear() + "" + DateUtil.getThisMonth() + "" + DateUtil.getThisDay() + "" + date.getTime();
		fileName = fileBeforName + (s.length > 1 ? "." + s[1] : "");
		return new File(finalPath + "/" + fileName);
	}
	
	
	public void copyTempFileToFinalPath(HttpServletRequest request,
			HttpServletResponse response){
		String rootPath = getServletConfig().getServletContext().getRealPath("/headLogo"); //根目录
		String tempFiles = request.getParameter("tempFiles");
		String tempPath = request.getParameter("tempPath");
		String path = request.getParameter("path");
		if(StringUtil.notNull(tempFiles)){
			if (!isWithin(rootPath, new File(rootPath + tempPath))
					|| !isWithin(rootPath, new File(rootPath + path))) {
				return;
			}
			// tempFiles must end with a separator, because its last character is dropped before
			// splitting on semicolons; "a.png;b.png;" gives a.png and b.png.
			tempFiles = tempFiles.substring(0, tempFiles.length()-1);
			String[] tempFile = tempFiles.split(";");
			for (int i = 0; i < tempFile.length; i++) {
				String srcPath = rootPath +tempPath+"/"+ tempFile[i]; 
				File file = new File(srcPath);  
				String destPath = rootPath + path +"/"+ tempFile[i];
				if (!isWithin(rootPath, file) || !isWithin(rootPath, new File(destPath))) {
					continue;
				}
				FileUtil.copyFiles(file, destPath);
			}
			// The temporary folder is removed after the loop, including any files that were
			// skipped.
			FileUtil.delete(rootPath + tempPath);
		}
	}

	private static boolean isWithin(String basePath, File file) {
		if (basePath == null) {
			return false;
		}
		try {
			String base = new File(basePath).getCanonicalPath();
			String target = file.getCanonicalPath();
			// Appending the separator stops a sibling such as /uploadfile2 from matching the base
			// /uploadfile by plain prefix; an IO error counts as outside.
			String prefix = base.endsWith(File.separator) ? base : base + File.separator;
			return target.equals(base) || target.startsWith(prefix);
		} catch (IOException e) {
			return false;
		}
	}
}
