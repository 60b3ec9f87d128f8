/*
 * Generic page of list results: paging counters, plus the items of the current page in objs.
 */
package com.evmetro.znj.gov.civilianpeople.model;

import java.util.List;

public class PageModel<ItemModel> {

    public int totalCount;// 总记录数
    public int totalPages;// 总页数
    public int pageNo;//当前页数
    public int pageSize;//每页大小

    public List<ItemModel> objs;
}
