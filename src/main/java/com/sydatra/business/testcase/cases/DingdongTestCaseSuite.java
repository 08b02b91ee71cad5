/*
 * Base for test case groups. Constructing any subclass registers its cases list in a static
 * name-to-list map under getSuiteName, so the group is visible before any case is added.
 * Subclasses then fill that same list through addCase. bind supplies the activity the cases use.
 */
package com.sydatra.business.testcase.cases;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.UncategorizedTestCaseSuite;

/**
 * 测试Suites的超类，<br>
 * 子类要覆写getSuiteName、registerCases
 */
public abstract class DingdongTestCaseSuite {
	/** 测试用例组的名字 */
	abstract public String getSuiteName();
	
	abstract public void registerCases();
	
	private static final HashMap<String, ArrayList<TestCase>> registry = new HashMap<String, ArrayList<TestCase>>();
	/** 用来获得Activity实例 */ 
	protected Activity activity;
	
	/**
	 * This must stay below registry, because this default suite registers itself during static
	 * init and registry would still be null if it were declared later.
	 */
	private static DingdongTestCaseSuite current = new UncategorizedTestCaseSuite();
	
	public DingdongTestCaseSuite() {
		// getSuiteName runs before subclass fields are initialized. A repeated name replaces the
		// earlier list in the registry.
		registry.put(getSuiteName(), cases);
	}
	public DingdongTestCaseSuite bind(Activity activity) {
		this.activity = activity;
		return this;
	}
	public void addCase(String string, Runnable feedsDatum) {
		cases.add(cases.size(), new TestCase(string, feedsDatum));
	}
	public final ArrayList<TestCase> cases = new ArrayList<DingdongTestCaseSuite.TestCase>();
	public static DingdongTestCaseSuite getInstance() {
		return current;
	}
	public static HashMap<String, ArrayList<TestCase>> getRegistry() {
		return registry;
	}
	public static class TestCase {
		public String title;
		public Runnable action;
		public TestCase(String title, Runnable action) {
			this.title = title;
			this.action = action;
		}
	}
}
