/*
 * Holds one page of query results with its page number, page size and total row count, and derives
 * row offsets and a window of page links around the current page. Unset or non-positive page
 * number and size default to 1 and 20.
 */
package com.test.util;

import java.util.ArrayList;
import java.util.List;

public class Pager<T> {
	private int pageNum;
	private int numPerPage;
	private int total;
	private List<T> resultList;

	private int num = 2;
	private int count = 0;

	public List<Integer> getPageList() {
		List<Integer> pagerList = new ArrayList<Integer>();
		double temp = getTotal() / getNumPerPage();
		int temp_int = getTotal() % getNumPerPage();
		int c = (int) temp;
		// The page count rounds up, so 95 rows at 20 per page give 5 pages. Count is stored here,
		// so getCount is only current after this call.
		count = temp_int == 0 ? c : c + 1;
		int pn = getPageNum(), start = pn - num > 0 ? pn - num : 1, end = pn
				+ num < count ? pn + num : count;
		int e = 1 - (pn - num);
		int s = (pn + num) - count;
		// Near the first page the window extends to the right, so page 1 of 5 gives pages 1 to 5.
		if (e > 0 && end + e <= count)
			end += e;
		if (s > 0 && start - s > 1)
			start -= s;
		for (int i = start; i <= end; i++)
			pagerList.add(i);
		return pagerList;
	}

	public int getPageCount() {
		return (getTotal() / getNumPerPage())
				+ (getTotal() % getNumPerPage() == 0 ? 0 : 1);
	}

	public int getPageNum() {
		return this.pageNum <= 0 ? 1 : this.pageNum;
	}

	public int getNumPerPage() {
		return this.numPerPage <= 0 ? 20 : this.numPerPage;
	}

	public List<T> getResultList() {
		return this.resultList;
	}

	public int getTotal() {
		return this.total;
	}

	public void setPageNum(int pageNum) {
		this.pageNum = pageNum;
	}

	public void setNumPerPage(int numPerPage) {
		this.numPerPage = numPerPage;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public void setResultList(List<T> resultList) {
		this.resultList = resultList;
	}

	public int getStart() {
		return getNumPerPage() * (getPageNum() - 1);
	}

	public int getEnd() {
		return getNumPerPage() * getPageNum();
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
