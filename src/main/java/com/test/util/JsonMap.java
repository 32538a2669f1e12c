package com.test.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 基于Map&Gson实现的Json格式构造类
 * 
 * <br>示例：
 * <br>new JsonMap("code", 1).put("msg", "提示信息").getJson();
 */
public class JsonMap {

    private Map<String, Object> map = new LinkedHashMap<String, Object>();
    private String dateFormat;

    /**
	 * 构造并加入第一个键值对
	 * @param key
	 * @param value
	 */
    public JsonMap(String key, Object value) {
        map.put(key, value);
    }
    
    /**
	 * 向json中加入键值对
	 * @param key
	 * @param value
	 * @return
	 */
    public JsonMap put(String key, Object value) {
        map.put(key, value);
        return this;
    }

    /**
    * 设置日期格式
    * 
    * @param dateFormat
    * @return
    */
    public JsonMap setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
        return this;
    }

    /**
    * 返回json
    * @return
    */
    public String getJson() {
	    if (StringUtil.isNull(dateFormat)) {
	        return new Gson().toJson(map);
	    } else {
	        return new GsonBuilder().setDateFormat(dateFormat).create().toJson(map);
	    }
    }
}
