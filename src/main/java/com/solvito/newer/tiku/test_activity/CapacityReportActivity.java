package com.solvito.newer.tiku.test_activity;

/**
 * 能力报告: the report of a practice paper (the exam types that are not whole papers); it shows what
 * the paper report shows.
 */
public class CapacityReportActivity extends PapersReportActivity {
}
