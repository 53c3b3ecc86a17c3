/*
 * Static helpers that turn JSON strings into domain beans through one shared Gson instance. Each
 * single-object method returns whatever Gson produces and lets its parse exceptions propagate.
 * Only ParserProgramList catches failures and returns null instead.
 */
package com.cynono.fighting.jsonparser;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cynono.fighting.domain.MsgContent;
import com.cynono.fighting.domain.Program;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.login.qqLogin.QqInfo;
import com.cynono.fighting.login.qqLogin.QqResult;

import java.util.List;

public class JsonParser {
	private static final String TAG = "JsonParser";
	/**
	 * A single Gson instance is reused by every parser; Gson instances may be shared across
	 * threads.
	 */
	private static Gson gson = new Gson();
	/**
	 * 解析单个program
	 */
	public static Program ParserProgram(String string) {
		return gson.fromJson(string, Program.class);
	}

	/**
	 * 将json解析为Result
	 */
	public static Result ParserResult(String string){
		return gson.fromJson(string,Result.class);
	}


	/**
	 * 解析用户信息 json字符转化为javabean,只适合单个实体，不适合于List功德录实体
	 */
	public static  MsgContent ParserUserMsg(String string){
		return gson.fromJson(string,MsgContent.class);
	}


	/**
	 * 解析programs，解析失败返回null
	 */
	public static List<Program> ParserProgramList(
			String result) {
		List<Program> programs = null;
		try {

			// The anonymous TypeToken subclass keeps the generic List<Program> type at runtime,
			// which a plain class literal cannot express because of erasure.
			programs = gson.fromJson(result,
					new TypeToken<List<Program>>() {
					}.getType());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Stays null when parsing threw, so callers must check for null before iterating.
		return programs;
	}

	/**
	 * 解析qq返回的错误信息
	 */
	public static QqResult ParserQqResult(String string) {
		return gson.fromJson(string, QqResult.class);
	}

	/**
	 * 解析qq返回的用户信息
	 */
	public static QqInfo ParserQqInfo(String string) {
		return gson.fromJson(string, QqInfo.class);
	}

}
