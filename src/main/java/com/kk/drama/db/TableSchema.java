/*
 * Defines the app's SQLite tables: user profile, tracked dramas, watched drama episodes, read
 * gossip items, comments whose submission failed, like or dislike state per resource, and
 * resources marked as updated. IF NOT EXISTS makes each CREATE harmless to repeat. Upgrades step
 * one version at a time from the old number to the new one. No version cases are defined, so an
 * upgrade leaves every table as it is.
 */
package com.kk.drama.db;

import android.database.sqlite.SQLiteDatabase;

public class TableSchema {
    /**
     * The helper calls this only when the database file is first created, so a table added here
     * does not reach existing installs without an upgrade step.
     */
    public static void createTables(SQLiteDatabase db) {
        //用户信息
        db.execSQL("CREATE TABLE IF NOT EXISTS user" +
                "(user_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "user_name VARCHAR(20), " +
                "cookie VARCHAR(40), " +
        		"area_id INT, " +
                "registration_id VARCHAR(32), " +
        		"photourl VARCHAR(200) ," +
        		"sex VARCHAR(10), " +
                "ext VARCHAR(400) );");


        //追剧列表
        db.execSQL("CREATE TABLE IF NOT EXISTS look" +
                "(look_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "res_id VARCHAR(20), " +
                "res_name VARCHAR(40), " +
        		"count_epi_number INT, " +
                "max_epi_number INT, " +
                "url VARCHAR(120) ," +
                "time VARCHAR(40));");

        //已看电视剧
        db.execSQL("CREATE TABLE IF NOT EXISTS dramalooktable" +
                "(look_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "res_id VARCHAR(20), " +
                "havelookcl VARCHAR(40), " +
        		"lastlook VARCHAR(10));");

        //已看娱乐花边
        db.execSQL("CREATE TABLE IF NOT EXISTS titbitslooktable" +
                "(look_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "titbits_id VARCHAR(10));");

        //提交失败评论
        db.execSQL("CREATE TABLE IF NOT EXISTS failedcomment" +
                "(failed_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "main_typeid TEXT," +
                "main_resid TEXT," +
                "child_typeid TEXT," +
                "child_resid TEXT," +
                "content TEXT);");
        
        //喜欢/讨厌状态
        db.execSQL("CREATE TABLE IF NOT EXISTS like_hate_table" +
                "(like_hate_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "type_id TEXT," +
                "res_id TEXT," +
        		"state INTEGER);");

        //更新过的资源
        db.execSQL("CREATE TABLE IF NOT EXISTS update_drama" +
                "(update_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "res_id VARCHAR(20) );");
    }

    public static void upgradeTables(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Each pass handles the step to oldVersion + 1, so going from 1 to 3 would run the cases
        // for 2 and then 3, in that order.
        while(oldVersion < newVersion) {
            switch (oldVersion + 1) {
                default:
            }
            oldVersion ++;
        }
    }

}
