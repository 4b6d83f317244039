package com.evnetix.app.activity;

/**
 * 文章详情
 */
public class CommonProblemsDetailsActivity extends FindDetailsActivity {
}
