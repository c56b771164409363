/*
 * Stores lessons, vocabulary words, questions and per-lesson test results in one SQLite database,
 * with rows in every table tagged by a learning type. Content arrives as parallel arrays through
 * the insert methods. The get methods filter by type, and sometimes by lesson number, and copy
 * each cursor row into a model object. Results are keyed by type plus lesson number: insertResult
 * adds a row and updateResult rewrites matching rows. Server sync reads rows whose updated_date is
 * later than a given date and writes server lessons and results back through the insertOrUpdate
 * methods. Callers share one helper through getInstance, and most methods close the database
 * before returning.
 */
package com.renvenia.edunguru.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.renvenia.edunguru.models.LessonModel;
import com.renvenia.edunguru.models.QuestionModel;
import com.renvenia.edunguru.models.ResultModel;
import com.renvenia.edunguru.models.WordsModel;
import com.renvenia.edunguru.models.serversyncmodel.SyncLessonModel;
import com.renvenia.edunguru.models.serversyncmodel.SyncResponse;
import com.renvenia.edunguru.models.serversyncmodel.SyncResultModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Column names and create statements are public constants so other code can refer to them. The
 * create statements describe version 3 directly, while onUpgrade brings older files to the same
 * columns, though not always in the same order.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Set lazily by getInstance. The constructors never assign it, so a helper built with new is a
     * separate object.
     */
    public static DatabaseHelper mInstance;
    // Database Version
    public static final int DATABASE_VERSION = 3;
    /**
     * Passed to SQLiteOpenHelper together with DATABASE_VERSION. When a device holds a file with a
     * lower version, onUpgrade runs the migrations starting from the stored version.
     */
    public static String DATABASE_NAME="edunguru_ai_database";

    // Table Names
    public static final String TABLE_LESSON = "lesson";
    /**
     * Each word row carries its own lesson number, so words are tied to lessons by value rather
     * than by a foreign key.
     */
    public static final String TABLE_WORDS = "words";
    public static final String TABLE_QUESTIONS = "questions";
    /**
     * One row per learning type and lesson, as far as the code that writes it is concerned.
     * insertResult does not check for an existing row, though.
     */
    public static final String TABLE_ALLRESULTS = "allresults";

    public static final String KEY_ID_RESULT = "id_result";
    public static final String KEY_CORRECT = "correct";
    public static final String KEY_WRONG = "wrong";
    public static final String KEY_OUTOF = "outof";
    /**
     * Stored as the text "false" by insertResult and "true" by insertOrUpdateResult. updateResult
     * writes whatever string it is given.
     */
    public static final String KEY_FEEDBACK = "feedback";
    /**
     * Free text chosen by the caller. Results taken from the server store an empty string here.
     */
    public static final String KEY_CORRECT_QUE_NO = "correct_que_no";
    /**
     * Present in all four tables. Nearly every read and update filters on it, so rows of different
     * types never mix in one list.
     */
    public static final String LEARNIG_TYPE = "type";
    public static final String UNANSWERED_QUE = "unanswered_que";
    /**
     * Fresh tables fill it with CURRENT_TIMESTAMP on insert. The sync reads compare it with the
     * last sync date to find rows changed since then.
     */
    public static final String UPDATED_DATE = "updated_date";

    /**
     * Holds the lesson number as text in the results table. It is matched by exact equality
     * together with the type.
     */
    public static final String KEY_LESSON = "lessons";

    public static final String KEY_ID_WORDS = "id_words";
    /**
     * getAllLessonWords matches this column by the prefix "<lesson>_", while insertVOPath matches
     * it exactly.
     */
    public static final String KEY_WORDS_LESSON_NO = "words_lesson_no";
    public static final String KEY_WORDS_ENGLISH_TEXT = "words_english_text";
    public static final String KEY_WORDS_HINDI_TEXT = "words_hindi_text";
    /**
     * insertWords fills it with an integer, which the TEXT column keeps as text. insertVOPath
     * later overwrites it with a path string.
     */
    public static final String KEY_WORDS_VO = "words_vo";


    // Questions Table - column Names
    public static final String KEY_ID_QUESTIONS = "id_questions";
    public static final String KEY_QUESTION_LESSON_NO = "question_lesson_no";
    public static final String KEY_QUESTION_ENGLISH_TEXT = "question_english_text";
    public static final String KEY_QUESTION_HINDI_TEXT = "question_hindi_text";
    public static final String KEY_ANSWER_TEXT = "answer_text";

    // Lesson table - column names
    public static final String KEY_ID_LESSON = "id_lesson";
    public static final String KEY_LESSON_NO = "lesson_no";
    public static final String KEY_ENGLISH_TEXT = "english_text";
    public static final String KEY_HINDI_TEXT = "hindi_text";
    /**
     * The text "true" marks an unlocked lesson and "false" a locked one. This follows from
     * insertLesson opening only the first lesson and unlockLesson writing "true".
     */
    public static final String KEY_LOCK = "lock";

    // Table Create Statements
    // Lesson table create statement
    public static final String CREATE_TABLE_LESSON = "CREATE TABLE " + TABLE_LESSON
            + "(" + KEY_ID_LESSON + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + KEY_LESSON_NO + " TEXT," + KEY_ENGLISH_TEXT + " TEXT,"
            + KEY_HINDI_TEXT + " TEXT," +
            LEARNIG_TYPE + " TEXT," +
            KEY_LOCK + " TEXT," +
            UPDATED_DATE + " DATETIME DEFAULT CURRENT_TIMESTAMP" + ")";

    // Words table create statement
    public static final String CREATE_TABLE_WORDS = "CREATE TABLE " + TABLE_WORDS
            + "(" + KEY_ID_WORDS + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + KEY_WORDS_LESSON_NO + " TEXT,"
            + KEY_WORDS_ENGLISH_TEXT + " TEXT,"
            + KEY_WORDS_HINDI_TEXT + " TEXT," +
            LEARNIG_TYPE + " TEXT," +
            KEY_WORDS_VO + " TEXT," +
            UPDATED_DATE + " DATETIME DEFAULT CURRENT_TIMESTAMP" + ")";

    // Questions table create statement
    public static final String CREATE_TABLE_QUESTIONS = "CREATE TABLE " + TABLE_QUESTIONS
            + "(" + KEY_ID_QUESTIONS + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + KEY_QUESTION_LESSON_NO + " TEXT,"
            +KEY_QUESTION_ENGLISH_TEXT + " TEXT,"
            +KEY_QUESTION_HINDI_TEXT + " TEXT," +
            LEARNIG_TYPE + " TEXT," +
            KEY_ANSWER_TEXT + " TEXT," +
            UPDATED_DATE + " DATETIME DEFAULT CURRENT_TIMESTAMP" + ")";

    // Result table create statement
    public static final String CREATE_TABLE_ALLRESULT = "CREATE TABLE " + TABLE_ALLRESULTS + " (" +
            KEY_ID_RESULT + " INTEGER PRIMARY KEY AUTOINCREMENT," +
            KEY_CORRECT + " INTEGER," +
            KEY_WRONG + " INTEGER," +
            KEY_OUTOF + " INTEGER," +
            KEY_CORRECT_QUE_NO + " TEXT," +
            KEY_FEEDBACK + " TEXT," +
            LEARNIG_TYPE + " TEXT," +
            KEY_LESSON + " TEXT," +
            UNANSWERED_QUE + " TEXT," +
            UPDATED_DATE + " DATETIME DEFAULT CURRENT_TIMESTAMP" + ")";

    /**
     * The method is synchronized, so two threads calling it at once cannot build two helpers.
     * Keeping the application context stops the long-lived helper from holding on to an Activity.
     */
    public static synchronized DatabaseHelper getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new DatabaseHelper(context.getApplicationContext());
        }
        return mInstance;
    }

    /**
     * Uses the fixed name and version, so a helper built this way opens the same database file as
     * the singleton.
     */
    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null,DATABASE_VERSION );
    }

    /**
     * Passes the arguments straight to SQLiteOpenHelper. A different name or version here opens or
     * upgrades a different file or schema than the singleton does.
     */
    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, DatabaseErrorHandler errorHandler) {
        super(context, name, factory, version, errorHandler);
    }

    /**
     * Reports whether any results row matches both the type and the lesson. insertOrUpdateResult
     * calls it while it already holds the writable database, and the helper hands back the
     * connection that is already open.
     */
    private boolean isResultExistForLesson(String type, String lessonNo){
        String selectQuery = "SELECT * FROM " + TABLE_ALLRESULTS + " WHERE " +LEARNIG_TYPE +" = ?" +" AND "+ KEY_LESSON+" = ?" ;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(type), String.valueOf(lessonNo)});
        return c.getCount()>0;
    }

    /**
     * Adds the type column to all four tables and correct_que_no to results. ALTER TABLE appends
     * columns at the end, so upgraded tables have type after the older columns. That is why the
     * reads fetch type and later columns by name.
     */
    private void updateVerson1(SQLiteDatabase db){
        String addTypeMigration="ALTER TABLE " +TABLE_ALLRESULTS+ " ADD COLUMN " +LEARNIG_TYPE + " TEXT";
        String addCorrectMigration="ALTER TABLE "+TABLE_ALLRESULTS+ " ADD COLUMN " +KEY_CORRECT_QUE_NO + " TEXT";

        db.execSQL(addTypeMigration);
        db.execSQL(addCorrectMigration);
        db.execSQL("ALTER TABLE "+TABLE_LESSON+ " ADD COLUMN " +LEARNIG_TYPE + " TEXT");
        db.execSQL("ALTER TABLE "+TABLE_WORDS+ " ADD COLUMN " +LEARNIG_TYPE + " TEXT");
        db.execSQL("ALTER TABLE "+TABLE_QUESTIONS+ " ADD COLUMN " +LEARNIG_TYPE + " TEXT");

        // Rows written before this version get the type "AB", so queries filtered by type still
        // return them when called with that value.
        db.execSQL("UPDATE "+TABLE_LESSON+" SET "+LEARNIG_TYPE + " = \""+"AB"+"\"");
        db.execSQL("UPDATE "+TABLE_WORDS+" SET "+LEARNIG_TYPE + " = \""+"AB"+"\"");
        db.execSQL("UPDATE "+TABLE_QUESTIONS+" SET "+LEARNIG_TYPE + " = \""+"AB"+"\"");
        db.execSQL("UPDATE "+TABLE_ALLRESULTS+" SET "+LEARNIG_TYPE + " = \""+"AB"+"\" ");


    }

    /**
     * Adds updated_date to all four tables and unanswered_que to results. SQLite rejects ALTER
     * TABLE ADD COLUMN with a non-constant default such as CURRENT_TIMESTAMP, so the column is
     * added bare and existing rows are stamped by the UPDATE statements below.
     */
    private void updateVerson2(SQLiteDatabase db){
        String addUpdatedDateMigration="ALTER TABLE " +TABLE_ALLRESULTS+ " ADD COLUMN " +UPDATED_DATE + " DATETIME";
        String addUnansweredMigration="ALTER TABLE "+TABLE_ALLRESULTS+ " ADD COLUMN " +UNANSWERED_QUE + " TEXT";

        db.execSQL(addUpdatedDateMigration);
        db.execSQL(addUnansweredMigration);
        db.execSQL("ALTER TABLE "+TABLE_LESSON+ " ADD COLUMN " +UPDATED_DATE + " DATETIME");
        db.execSQL("ALTER TABLE "+TABLE_WORDS+ " ADD COLUMN " +UPDATED_DATE + " DATETIME");
        db.execSQL("ALTER TABLE "+TABLE_QUESTIONS+ " ADD COLUMN " +UPDATED_DATE + " DATETIME");

        // Stamping every existing row with the upgrade time makes all old rows count as changed
        // for any last-sync date earlier than the upgrade.
        db.execSQL("UPDATE "+TABLE_LESSON+" SET "+UPDATED_DATE + " = CURRENT_TIMESTAMP");
        db.execSQL("UPDATE "+TABLE_WORDS+" SET "+UPDATED_DATE + " = CURRENT_TIMESTAMP");
        db.execSQL("UPDATE "+TABLE_QUESTIONS+" SET "+UPDATED_DATE + " = CURRENT_TIMESTAMP");
        db.execSQL("UPDATE "+TABLE_ALLRESULTS+" SET "+UPDATED_DATE + " = CURRENT_TIMESTAMP");


    }
    /**
     * Runs only when the database file does not exist yet. It builds the version 3 schema in one
     * step, so none of the migrations run on a new install.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // creating required tables
        db.execSQL(CREATE_TABLE_LESSON);
        db.execSQL(CREATE_TABLE_WORDS);
        db.execSQL(CREATE_TABLE_QUESTIONS);
        db.execSQL(CREATE_TABLE_ALLRESULT);
    }

    /**
     * Empties the table but keeps it. AUTOINCREMENT ids keep counting from their previous maximum,
     * because DELETE does not reset SQLite's sequence table.
     */
    public void deleteLessons(){
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM lesson");
        db.close();
    }
    public void deleteQuestions(){
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM questions");
        db.close();
    }
    public void deleteResults(){
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM allresults");
        db.close();
    }
    public void deleteWords(){
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM words");
        db.close();
    }

    /**
     * Returns true when the results table holds at least one row of any learning type.
     */
    public boolean checkIsDataAlreadyInDBorNot()
    {
        boolean status=false;
        SQLiteDatabase db = this.getWritableDatabase();
        String Query = "Select * from " + TABLE_ALLRESULTS;
        Cursor cursor = db.rawQuery(Query, null);
        if(cursor.getCount() <= 0){
            cursor.close();
            status = false;
        }
        else
        {
            cursor.close();
            status = true;
        }
        return status;
    }

    /**
     * The tables always exist once onCreate has run, so the method really reports whether lesson,
     * question and word rows are all present. If any one of the three is empty it returns false.
     * The results table is not checked.
     */
    public boolean isTablesExists() {
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cLesson = db.rawQuery("SELECT * FROM " + TABLE_LESSON,
                null);
        Cursor cQtn = db.rawQuery("SELECT * FROM " + TABLE_QUESTIONS,
                null);
        Cursor cWords = db.rawQuery("SELECT * FROM " + TABLE_WORDS,
                null);

        int cLessonCount = cLesson.getCount();
        int cQtnCount = cQtn.getCount();
        int cWordsCount = cWords.getCount();

        boolean status=false;
        // For example, 10 lessons, 40 questions and 0 words gives false.
        if (cLessonCount > 0 && cQtnCount > 0 && cWordsCount > 0) {
            status=true;
        }else
            status= false;

        db.close();
        return status;
    }

    /**
     * The arrays are parallel and indexed together. lessonNo decides the loop length, so each
     * other array must be at least as long. Returns the row id of the last insert, -1 if that
     * insert failed, or 0 when lessonNo is empty.
     */
    public long insertLesson(String[] lessonNo,String[] lessonText,String[] lessonHindiText,String[] type) {
        SQLiteDatabase db = this.getWritableDatabase();
        String locked="";
        long insert=0;
        for(int i=0;i<lessonNo.length;i++){
            ContentValues val=new ContentValues();
            // only the first lesson starts unlocked
            if (i==0)
            {
                val.put(KEY_LESSON_NO,lessonNo[i]);
                val.put(KEY_ENGLISH_TEXT,lessonText[i]);
                val.put(KEY_HINDI_TEXT,lessonHindiText[i]);
                val.put(LEARNIG_TYPE, type[i]);
                locked="true";
            }
            else {
                val.put(KEY_LESSON_NO,lessonNo[i]);
                val.put(KEY_ENGLISH_TEXT,lessonText[i]);
                val.put(KEY_HINDI_TEXT,lessonHindiText[i]);
                val.put(LEARNIG_TYPE, type[i]);
                locked="false";
            }
            val.put(KEY_LOCK,locked);
            insert = db.insert(TABLE_LESSON,null, val);

        }
        db.close();
        return insert;
    }

    public ArrayList<LessonModel> getAllLessons(String type) {
        ArrayList<LessonModel> records = new ArrayList<>();

        // The type must match exactly. No matching rows gives an empty list rather than null.
        String selectQuery = "SELECT  * FROM " + TABLE_LESSON + " WHERE " + LEARNIG_TYPE +" = ?";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(type)});

        if (c.moveToFirst()) {
            do {
                LessonModel model = new LessonModel();
                // Indexes 1 lesson_no, 2 english_text and 3 hindi_text are the same in every
                // version. A database upgraded from version 1 has type after lock, so those two
                // are read by name.
                model.setLessonNoText(c.getString(1));
                model.setEnglishText(c.getString(2));
                model.setHindiText(c.getString(3));
                model.setLearningType(c.getString(c.getColumnIndex(LEARNIG_TYPE)));
                model.setLessonBoolean(c.getString(c.getColumnIndex(KEY_LOCK)));
                records.add(model);
            } while (c.moveToNext());

        }
        c.close();
        db.close();

        return records;
    }

    /**
     * Nothing is filtered, so locked and unlocked lessons of every type come back together, in
     * whatever order the table returns them.
     */
    public ArrayList<LessonModel> getAllLessons() {
        ArrayList<LessonModel> records = new ArrayList<>();

        String selectQuery = "SELECT  * FROM " + TABLE_LESSON;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        if (c.moveToFirst()) {
            do {
                LessonModel model = new LessonModel();
                // Same reads as in getAllLessons(String); this overload returns lessons of every
                // learning type.
                model.setLessonNoText(c.getString(1));
                model.setEnglishText(c.getString(2));
                model.setHindiText(c.getString(3));
                model.setLearningType(c.getString(c.getColumnIndex(LEARNIG_TYPE)));
                model.setLessonBoolean(c.getString(c.getColumnIndex(KEY_LOCK)));
                records.add(model);
            } while (c.moveToNext());

        }
        c.close();
        db.close();

        return records;
    }

    public ArrayList<WordsModel> getAllLessonWords(String lesson_no, String type) {

        ArrayList<WordsModel> records = new ArrayList<WordsModel>();
        // matches word entries whose number starts with "<lesson_no>_"
        String selectQuery = "SELECT  * FROM " + TABLE_WORDS + " WHERE " +LEARNIG_TYPE +"=?"+" AND " + KEY_WORDS_LESSON_NO + " LIKE ? ESCAPE '\\'";

        SQLiteDatabase db = this.getReadableDatabase();
        // With lesson_no "3" the pattern is 3\_%, which matches "3_1" and "3_12" but not "31_1" or
        // a bare "3". Any % or _ inside lesson_no itself is not escaped and still acts as a
        // wildcard.
        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(type), lesson_no + "\\_%"});

        if (c.moveToFirst()) {
            do {
                WordsModel model = new WordsModel();
                // Indexes 1 lesson number, 2 English and 3 Hindi; type and voice-over are read by
                // name, as a database upgraded from version 1 has type after voice-over.
                model.setWordLessonNo (c.getString(1));
                model.setEnglishWordText(c.getString(2));
                model.setHindiWordText(c.getString(3));
                model.setLearningType(c.getString(c.getColumnIndex(LEARNIG_TYPE)));
                model.setVoString(c.getString(c.getColumnIndex(KEY_WORDS_VO)));
                records.add(model);
            } while (c.moveToNext());
        }

        c.close();
        db.close();

        return records;
    }

    /**
     * Same parallel-array contract as insertLesson: lessonno sets the count, and the return value
     * is the last row id, -1, or 0 for empty input.
     */
    public long insertWords(String[] lessonno,String[] words,String[] hindi_words,int[] vocheck, String[] type) {

        SQLiteDatabase db = this.getWritableDatabase();
        long insert=0;
        for(int i=0;i<lessonno.length;i++){
            ContentValues values=new ContentValues();
            values.put(KEY_WORDS_LESSON_NO,lessonno[i]);
            values.put(KEY_WORDS_ENGLISH_TEXT,words[i]);
            values.put(KEY_WORDS_HINDI_TEXT,hindi_words[i]);
            values.put(LEARNIG_TYPE, type[i]);
            values.put(KEY_WORDS_VO,vocheck[i]);
            insert=db.insert(TABLE_WORDS,null, values);
        }

        db.close();
        return insert;
    }

    // voPathArray holds pairs of (lesson number, voice-over path)
    public long insertVOPath(ArrayList<String> voPathArray, String type) {

        SQLiteDatabase db = this.getWritableDatabase();
        // i reads the even positions, which hold lesson numbers, and j reads the odd positions,
        // which hold paths. For ["3_1", "a.mp3", "3_2", "b.mp3"] it performs two updates. A list
        // of odd length makes the last get(j) throw IndexOutOfBoundsException.
        for(int i=0,j=1;i<voPathArray.size();i+=2,j+=2){

            String path=voPathArray.get(j);
            String lessonnumber=voPathArray.get(i);

            ContentValues values = new ContentValues();
            values.put(KEY_WORDS_VO, path);

            // Every word row whose number and type match exactly gets the path. A number with no
            // matching row changes nothing and raises no error. The method returns 0 whatever
            // happens.
            db.update(TABLE_WORDS, values,LEARNIG_TYPE +"=?"+" AND " + KEY_WORDS_LESSON_NO + "=?", new String[]{String.valueOf(type), String.valueOf(lessonnumber)});
        }
        db.close();

        return 0;
    }

    /**
     * Parallel arrays again: lessonno decides the loop length, and the return value is the id of
     * the last inserted row.
     */
    public long insertQuestions(String[] lessonno,String[] questionnenglish,String[] questionnhindi,String[] answer, String[] type) {

        SQLiteDatabase db = this.getWritableDatabase();
        long insert=0;
        for(int i=0;i<lessonno.length;i++){
            ContentValues values=new ContentValues();
            values.put(KEY_QUESTION_LESSON_NO,lessonno[i]);
            values.put(KEY_QUESTION_ENGLISH_TEXT,questionnenglish[i]);
            values.put(KEY_QUESTION_HINDI_TEXT,questionnhindi[i]);
            values.put(LEARNIG_TYPE, type[i]);
            values.put(KEY_ANSWER_TEXT,answer[i]);
            insert=db.insert(TABLE_QUESTIONS,null, values);
        }
        db.close();
        return insert;
    }


    /**
     * Both the type and the lesson number must match exactly. No match gives an empty list.
     */
    public ArrayList<QuestionModel> getAllQuestions(String question_lesson_no, String type) {
        ArrayList<QuestionModel> records = new ArrayList<QuestionModel>();
        String selectQuery = "SELECT  * FROM " + TABLE_QUESTIONS + " WHERE "+LEARNIG_TYPE +"=?"+" AND " + KEY_QUESTION_LESSON_NO + "=?";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(type), String.valueOf(question_lesson_no)});

        if (c.moveToFirst()) {
            do {
                QuestionModel model = new QuestionModel();
                // Indexes 1 lesson number, 2 English and 3 Hindi; type and answer are read by name,
                // as a database upgraded from version 1 has type after answer. The lesson number
                // must match exactly, unlike the prefix match used for words.
                model.setQtnLessonNo(c.getString(1));
                model.setQtnEnglishText(c.getString(2));
                model.setQtnHindiText(c.getString(3));
                model.setLearningType(c.getString(c.getColumnIndex(LEARNIG_TYPE)));
                model.setQtnAnswer(c.getString(c.getColumnIndex(KEY_ANSWER_TEXT)));
                records.add(model);
            } while (c.moveToNext());
        }
        c.close();
        db.close();
        return records;
    }

    /**
     * Reads every result column by name, so the upgraded column order does not matter. One model
     * is built per row, including duplicates for the same lesson.
     */
    public ArrayList<ResultModel> getAllTestRecords(String type) {
        ArrayList<ResultModel> results = new ArrayList<ResultModel>();
        String selectQuery = "SELECT  * FROM " + TABLE_ALLRESULTS + " WHERE " +LEARNIG_TYPE + " = ?";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(type)});

        if (c.moveToFirst()) {
            do {
                ResultModel model = new ResultModel();
                model.setCorrectAns(c.getInt(c.getColumnIndex(KEY_CORRECT)));
                model.setWrongAns(c.getInt(c.getColumnIndex(KEY_WRONG)));
                model.setUnAns(c.getInt(c.getColumnIndex(UNANSWERED_QUE)));
                model.setOutOf(c.getInt(c.getColumnIndex(KEY_OUTOF)));
                model.setLesson(c.getString(c.getColumnIndex(KEY_LESSON)));
                model.setFeedback(c.getString(c.getColumnIndex(KEY_FEEDBACK)));
                model.setCorrectQueNO(c.getString(c.getColumnIndex(KEY_CORRECT_QUE_NO)));
                model.setLearningType(c.getString(c.getColumnIndex(LEARNIG_TYPE)));
                results.add(model);

            } while (c.moveToNext());
        }

        c.close();
        db.close();
        return results;
    }

    /**
     * Counts all result rows of the type, duplicates included. The rows themselves are never read.
     */
    public int getResultsCount(String type) {
        String selectQuery = "SELECT  * FROM " + TABLE_ALLRESULTS + " WHERE " +LEARNIG_TYPE + " = ?";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(type)});

        return c.getCount();
    }

    /**
     * Excludes rows with zero correct answers. A row with correct 0 and wrong 5 is not counted,
     * while correct 1 and wrong 9 is.
     */
    public int getPassLessonResultsCount(String type) {
        String selectQuery = "SELECT  * FROM " + TABLE_ALLRESULTS + " WHERE " +LEARNIG_TYPE + " = ?"
        + " AND "+KEY_CORRECT+"!=0";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(type)});

        return c.getCount();
    }

    /**
     * Always returns a model, never null. With no matching row the model stays as new
     * ResultModel() left it. With several matching rows each one overwrites the fields, so the
     * last row returned wins.
     */
    public ResultModel getResult(String lesson_number, String type) {
        ResultModel model = new ResultModel();
        String selectQuery = "SELECT  * FROM " + TABLE_ALLRESULTS + " WHERE " + LEARNIG_TYPE +"=?"+" AND " + KEY_LESSON+"=?";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(type), String.valueOf(lesson_number)});
        if (c.moveToFirst()) {
            do {
                model.setCorrectAns(c.getInt(c.getColumnIndex(KEY_CORRECT)));
                model.setWrongAns(c.getInt(c.getColumnIndex(KEY_WRONG)));
                model.setUnAns(c.getInt(c.getColumnIndex(UNANSWERED_QUE)));
                model.setOutOf(c.getInt(c.getColumnIndex(KEY_OUTOF)));
                model.setLesson(c.getString(c.getColumnIndex(KEY_LESSON)));
                model.setFeedback(c.getString(c.getColumnIndex(KEY_FEEDBACK)));
                model.setCorrectQueNO(c.getString(c.getColumnIndex(KEY_CORRECT_QUE_NO)));
                model.setLearningType(c.getString(c.getColumnIndex(LEARNIG_TYPE)));
            } while (c.moveToNext());
        }
        c.close();
        db.close();
        return model;
    }

    /**
     * Feedback always starts as "false". The caller supplies updatedDate, and that value decides
     * whether getUnSyncResultData later picks the row up. Calling this twice for the same type and
     * lesson leaves two rows.
     */
    public long insertResult(int correctAns,int wrongAns, int outOf, String lesson,
                             String correctQueNo, String unanswered, String learnigType,String updatedDate) {

        SQLiteDatabase db = this.getWritableDatabase();

        long insert=0;
        ContentValues values=new ContentValues();
        values.put(KEY_CORRECT,correctAns);
        values.put(KEY_WRONG,wrongAns);
        values.put(KEY_OUTOF,outOf);
        values.put(KEY_CORRECT_QUE_NO,correctQueNo);
        values.put(KEY_FEEDBACK,"false");
        values.put(LEARNIG_TYPE,learnigType);
        values.put(KEY_LESSON,lesson);
        values.put(UNANSWERED_QUE,unanswered);
        values.put(UPDATED_DATE,updatedDate);

        insert=db.insert(TABLE_ALLRESULTS,null, values);
        db.close();
        return insert;
    }

    /**
     * Type and lesson are both values written and the match keys, so the update never moves a row
     * to another lesson. Returns the number of rows changed, which is 0 when no row matches, and
     * in that case nothing is stored.
     */
    public long updateResult(int correctAns,int wrongAns,int outOf, String lesson,
                             String feedBack, String correctQueNo, String unanswered, String learnigType, String updatedDate) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values=new ContentValues();
        values.put(KEY_WRONG,wrongAns);
        values.put(KEY_LESSON,lesson);
        values.put(KEY_OUTOF,outOf);

        values.put(KEY_CORRECT,correctAns);
        values.put(KEY_FEEDBACK,feedBack);
        values.put(KEY_CORRECT_QUE_NO,correctQueNo);
        values.put(UNANSWERED_QUE,unanswered);
        values.put(LEARNIG_TYPE,learnigType);
        values.put(UPDATED_DATE,updatedDate);
        long updatedRows = db.update(TABLE_ALLRESULTS, values,LEARNIG_TYPE+"=?"+" AND "+KEY_LESSON + "=?", new String[]{String.valueOf(learnigType), String.valueOf(lesson)});

        db.close();
        return updatedRows;
    }

    /**
     * Like getAllTestRecords, but it leaves unanswered and correct_que_no unset on each model.
     */
    public ArrayList<ResultModel> getResults(String type) {

        ArrayList<ResultModel> records = new ArrayList<ResultModel>();
        String selectQuery = "SELECT  * FROM " + TABLE_ALLRESULTS + " WHERE " + LEARNIG_TYPE +" = ?";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(type)});

        if (c.moveToFirst()) {
            do {
                ResultModel model = new ResultModel();
                model.setCorrectAns(c.getInt(c.getColumnIndex(KEY_CORRECT)));
                model.setWrongAns(c.getInt(c.getColumnIndex(KEY_WRONG)));
                model.setOutOf(c.getInt(c.getColumnIndex(KEY_OUTOF)));
                model.setLesson(c.getString(c.getColumnIndex(KEY_LESSON)));
                model.setFeedback(c.getString(c.getColumnIndex(KEY_FEEDBACK)));
                model.setLearningType(c.getString(c.getColumnIndex(LEARNIG_TYPE)));
                records.add(model);
            } while (c.moveToNext());
        }

        c.close();
        db.close();
        return records;
    }

    /**
     * SQLite compares the stored dates and lastSyncDate as text here, so only strings in the same
     * format sort by time. CURRENT_TIMESTAMP uses "YYYY-MM-DD HH:MM:SS". lesson_lock becomes
     * "true" or "false", and without wildcards LIKE acts as a case-insensitive equality test, so
     * true selects changed unlocked lessons only.
     */
    public ArrayList<SyncLessonModel> getUnSyncLessonData(String lastSyncDate, boolean lesson_lock) {

        ArrayList<SyncLessonModel> lessons = new ArrayList<>();

        String selectQuery = "SELECT  * FROM " + TABLE_LESSON + " WHERE "+
                UPDATED_DATE+">? AND "+KEY_LOCK+" LIKE ?";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(lastSyncDate), String.valueOf(lesson_lock)});

        if (c.moveToFirst()) {
            do {
                SyncLessonModel model = new SyncLessonModel();
                model.setLesson_no(c.getString(1));
                model.setType(c.getString(c.getColumnIndex(LEARNIG_TYPE)));
                model.setLock(c.getString(c.getColumnIndex(KEY_LOCK)));
                // Index 6 is updated_date in the version 3 create statement, and it stays last
                // after the migrations.
                model.setUpdated_date(c.getString(6));
                lessons.add(model);
            } while (c.moveToNext());

        }
        c.close();
        db.close();
        return lessons;

    }

    /**
     * Picks results changed after lastSyncDate regardless of type or feedback. The numeric columns
     * are read as strings for the sync model.
     */
    public ArrayList<SyncResultModel> getUnSyncResultData(String lastSyncDate) {

        ArrayList<SyncResultModel> results = new ArrayList<>();

        String selectQuery = "SELECT  * FROM " + TABLE_ALLRESULTS + " WHERE "+
                UPDATED_DATE+">?";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(lastSyncDate)});

        if (c.moveToFirst()) {
            do {
                SyncResultModel model = new SyncResultModel();
                model.setLesson_no(c.getString(c.getColumnIndex(KEY_LESSON)));
                model.setType(c.getString(c.getColumnIndex(LEARNIG_TYPE)));
                model.setCorrect(c.getString(c.getColumnIndex(KEY_CORRECT)));
                model.setWrong(c.getString(c.getColumnIndex(KEY_WRONG)));
                model.setUnanswered(c.getString(c.getColumnIndex(UNANSWERED_QUE)));
                model.setTotal(c.getString(c.getColumnIndex(KEY_OUTOF)));
                model.setUpdated_date(c.getString(c.getColumnIndex(UPDATED_DATE)));
                results.add(model);
            } while (c.moveToNext());

        }
        c.close();
        db.close();

        return results;
    }

    public long unlockLesson(String lessonNo,String learnigType,String updatedDate){

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues c1=new ContentValues();
        c1.put(KEY_LOCK,"true");
        c1.put(UPDATED_DATE,updatedDate);
        // Writing updatedDate along with the unlock lets getUnSyncLessonData report this lesson on
        // the next sync. The method returns 0 whether or not a row matched.
        db.update(TABLE_LESSON,c1,LEARNIG_TYPE +"=?" + " AND "+ KEY_LESSON_NO +"=?", new String[]{String.valueOf(learnigType), String.valueOf(lessonNo)});
        db.close();

        return 0;
    }

    public void insertOrUpdateLessons(List<SyncResponse.LatestLesson> latestLessons){

        SQLiteDatabase db = this.getWritableDatabase();

        // The same ContentValues is reused for every lesson. That works because each iteration
        // puts the same two keys and overwrites both.
        ContentValues c1=new ContentValues();
        for (int i=0;i<latestLessons.size();i++){
            c1.put(KEY_LOCK,latestLessons.get(i).getLock());
            c1.put(UPDATED_DATE,latestLessons.get(i).getUpdated_at());
            // The statement only updates. A server lesson whose type and number have no local row
            // changes nothing, so no lessons are created here.
            db.update(TABLE_LESSON,c1,LEARNIG_TYPE +"=?"+" AND "+ KEY_LESSON_NO +"=?", new String[]{String.valueOf(latestLessons.get(i).getType()), String.valueOf(latestLessons.get(i).getLesson_no())});        }

        db.close();
    }

    /**
     * Each server result is inserted when no row exists for its type and lesson, and updated
     * otherwise. Either way, feedback is set to "true" and updated_date takes the server's date,
     * so the row does not count as changed since the sync.
     */
    public void insertOrUpdateResult(List<SyncResponse.LatestResult> latestResults) {

        SQLiteDatabase db = this.getWritableDatabase();

        for (int i=0;i<latestResults.size();i++){

            // Created inside the loop, so columns put for an insert never leak into the next
            // iteration's update.
            ContentValues c1=new ContentValues();
            c1.put(UPDATED_DATE,latestResults.get(i).getCreated_at());
            // Checks each server result separately, so two results for the same type and lesson in
            // one list lead to an insert followed by an update of that row.
            if (!isResultExistForLesson(latestResults.get(i).getType(),latestResults.get(i).getLesson_no())){
                c1.put(KEY_CORRECT,latestResults.get(i).getCorrect());
                c1.put(KEY_WRONG,latestResults.get(i).getWrong());
                c1.put(KEY_OUTOF,latestResults.get(i).getTotal());
                c1.put(KEY_CORRECT_QUE_NO,"");
                c1.put(KEY_FEEDBACK,"true");
                c1.put(LEARNIG_TYPE,latestResults.get(i).getType());
                c1.put(KEY_LESSON,latestResults.get(i).getLesson_no());
                c1.put(UNANSWERED_QUE,latestResults.get(i).getUnanswered());
                db.insert(TABLE_ALLRESULTS,null, c1);

            }else {
                // Type and lesson are left out because the WHERE clause below already matches on
                // them.
                c1.put(KEY_CORRECT,latestResults.get(i).getCorrect());
                c1.put(KEY_WRONG,latestResults.get(i).getWrong());
                c1.put(KEY_OUTOF,latestResults.get(i).getTotal());
                c1.put(KEY_CORRECT_QUE_NO,"");
                c1.put(KEY_FEEDBACK,"true");
                c1.put(UNANSWERED_QUE,latestResults.get(i).getUnanswered());
                db.update(TABLE_ALLRESULTS,c1,LEARNIG_TYPE +"=?"+" AND "+ KEY_LESSON+"=?", new String[]{String.valueOf(latestResults.get(i).getType()), String.valueOf(latestResults.get(i).getLesson_no())});        }
        }

        db.close();
    }

    //upgrading tables
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // falls through so that every later migration is applied too
        switch (oldVersion){
            // Each case runs its own migration and then the cases after it. oldVersion 1 runs both
            // migrations, and oldVersion 2 runs only the second. There is no case for 3, since
            // that is DATABASE_VERSION and so never an old version during an upgrade.
            case 1:
                updateVerson1(db);
            case 2:
                updateVerson2(db);
        }

    }

}
