/*
 * Stores rows of five ints (c0 to c3 and lock) in SQLite tables named "game_data_" plus a
 * caller-supplied suffix, so one schema serves many separate tables. Rows are located by the c0
 * column, not by the _id key. saveFor selects on c0, then updates the matching row or inserts a
 * new one. Loading creates the table if needed, then reads rows positionally into LoadData and
 * converts them to GameData. Load and save errors go to the system's exception stack. When retry
 * is allowed, the operation runs once more after a 200 ms wait.
 */
package jp.co.lanrotra.gamedungeonquest4.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import jp.game.contents.common.system.AppSystem;

public class GameTableData extends GameTable {

    /**
     * ローカルクラス
     */
    private class LoadData {

        /**
         * The autoincrement _id of the row, read from cursor column 0.
         */
        public int id;

        public int c0;
        public int c1;
        public int c2;
        public int c3;
        public int lock;

    }

    @Override
    public String getTableName() {
        return "game_data";
    }

    /**
     * For example, add "3" gives "game_data_3". The suffixed tables are the ones all public
     * methods here use.
     */
    private String getTableNameFor(final String add){
        return getTableName() + "_" + add;
    }

    @Override
    public String getKeyName() {
        return "_id";
    }

    @Override
    public String[] getFields() {
        // The order matters: values arrays in saveFor and cursor columns 1 to 5 in loadDataFor
        // rely on c0, c1, c2, c3, lock in this sequence.
        return new String[]{"c0", "c1", "c2", "c3", "lock"};
    }


    /**
     * DBからデータを読み込む
     * @param add テーブル名に付加する文字列
     * @param id 取得するc0の値（負の場合は全件）
     * @param doRetry 処理に失敗した場合のリトライを許可するかどうか
     * @param system ゲームシステム
     * @param db DB
     * @return 取得したデータ
     */
    private List<LoadData> loadDataFor(
        final String         add,
        final int            id,
        final boolean        doRetry,
        final AppSystem      system,
        final SQLiteDatabase db
    ) {

        List<LoadData> list = null;
        // DB取得
        Cursor c = null;
        try {

            // 作成
            db.execSQL(getCreateQueryFor(add));
            // ---

            // DBからロード
            if (id < 0) {
                // A negative id selects every row. Otherwise only rows whose c0 equals id are
                // selected.
                c = db.rawQuery(getSelectQueryFor(add), null);
            } else {
                c = db.rawQuery(getSelectQueryFor(add, id), null);
            }
            if (c == null) {

                return null;

            } else {

                // DBデータの取り出し
                c.moveToFirst();
                for (int i = 0; i < c.getCount(); i++) {

                    // 格納
                    LoadData ld = new LoadData();
                    // SELECT * returns _id first, then the fields in creation order. Each text
                    // value is parsed, and an empty or non-numeric cell throws, which lands in the
                    // catch below.
                    ld.id = Integer.valueOf(c.getString(0));
                    ld.c0 = Integer.valueOf(c.getString(1));
                    ld.c1 = Integer.valueOf(c.getString(2));
                    ld.c2 = Integer.valueOf(c.getString(3));
                    ld.c3 = Integer.valueOf(c.getString(4));
                    ld.lock = Integer.valueOf(c.getString(5));

                    // The list is created only when a row exists, so no rows yields null rather
                    // than an empty list.
                    if (list == null) {
                        list = new ArrayList<LoadData>();
                    }
                    list.add(ld);
                    c.moveToNext();

                }

            }

        } catch( Exception e ){

            system.exceptionStack().stack( e );

            // リトライ専用
            if( doRetry ){

                // ウェイト
                try {
                    // Waits 200 ms before the single retry.
                    Thread.sleep(200L);
                } catch (InterruptedException ie) {
                    system.exceptionStack().stack( e );
                }

                // リトライ
                return loadDataFor(add, id, false, system, db);

            }

        } finally {
            // 閉じる
            if( c!=null ){
                c.close();
            }
        }

        // After a failure with retry disabled, this returns whatever rows were read before the
        // error, or null if none.
        return list;

    }


    /**
     * データを読み込む
     * @param add テーブル名に付加する文字列
     * @param id 取得するc0の値（負の場合は全件）
     * @param system ゲームシステム
     * @param db DB
     * @return 取得したデータ
     */
    public List<GameData> loadGameDataFor(
        final String		 add,
        final int            id,
        final AppSystem      system,
        final SQLiteDatabase db
    ){

        // Retry is always enabled for loads made through this method.
        List<LoadData> loadData = loadDataFor( add, id, true, system, db );
        // --- DB取得

        List<GameData> list = null;

        // Null covers both a table with no matching rows and a failed load.
        if( loadData == null ){

            return null;

        } else {

            // GameDataに変換
            for( LoadData l : loadData ) {
                // Copies each positional LoadData row into a GameData object field by field.
                GameData ed = new GameData();
                ed.setId(l.id);
                ed.setC0( l.c0 );
                ed.setC1( l.c1 );
                ed.setC2( l.c2 );
                ed.setC3( l.c3 );
                ed.setLock( l.lock );
                if (list == null) {
                    list = new ArrayList<GameData>();
                }
                list.add(ed);
            }

            return list;

        }

    }


    /**
     * DBにデータを保存する
     * @param add テーブル名に付加する文字列
     * @param doRetry 処理に失敗した場合のリトライを許可するかどうか
     * @param system ゲームシステム
     * @param db DB
     */
    public void saveFor(
            final String            add,
            final GameDataData save,
            final boolean           doRetry,
            final AppSystem         system,
            final SQLiteDatabase    db
    ){
        Cursor c = null;
        try {

            // 数値を文字列に変換
            String[] values = new String[getFields().length];

            // Values go in getFields() order, so index 0 is c0, the column used to find an
            // existing row.
            values[0] = String.format("%d", save.getC0());
            values[1] = String.format("%d", save.getC1());
            values[2] = String.format("%d", save.getC2());
            values[3] = String.format("%d", save.getC3());
            values[4] = String.format("%d", save.getLock());

            // 作成
            db.execSQL(getCreateQueryFor(add));
            // ---

            // 保存
            c = db.rawQuery(getSelectQueryFor(add, save.getC0()), null);
            if (c != null && c.getCount() > 0) {
                db.execSQL(getUpdateQueryFor(add, save.getC0(), values));
            } else {
                db.execSQL(getInsertQueryFor(add, values));
            }

        } catch( Exception e ){

            // On failure, the whole create, select and write sequence runs once more after 200 ms,
            // with retry turned off.
            system.exceptionStack().stack( e );

            // リトライ
            if( doRetry ){

                // ウェイト
                try {
                    Thread.sleep(200L);
                } catch (InterruptedException ie) {
                    system.exceptionStack().stack( e );
                }

                // リトライ
                saveFor(add, save, false, system, db);

            }

        } finally {

            // The select cursor is closed whether the write succeeded or threw.
            if( c!=null ){
                c.close();
            }

        }

    }


    /**
     * 全件削除する
     * @param add テーブル名に付加する文字列
     * @param system ゲームシステム
     * @param db DB
     */
    public void deleteAllFor(
            final String         add,
            final AppSystem      system,
            final SQLiteDatabase db
    ){

        try {
            // Rows are removed, then the table's sqlite_sequence entry, so the next insert gets
            // _id 1. If the first statement throws, the second is skipped.
            db.execSQL( getDeleteAllQueryFor(add) );
            db.execSQL( getResetAutoIncrementQueryFor(add) );
        }catch (Exception e){
            system.exceptionStack().stack(e);
        }

    }


    //////////////////////////////////////////////////////////////////////////////////////////
    // 以下のメソッドは、テーブル名に文字列を付加したテーブルへのクエリを生成します

    /**
     * @see jp.co.lanrotra.gamedungeonquest4.data.GameTable#getCreateQuery
     */
    private String getCreateQueryFor(final String add){

        // Same SQL as getCreateQuery, but for the suffixed table name.
        StringBuilder query = new StringBuilder();

        // 前提
        query.append("CREATE TABLE IF NOT EXISTS " + getTableNameFor(add));
        query.append("(");
        query.append(getKeyName() + " integer primary key autoincrement");
        for(String f : getFields()){
            query.append("," + f );
        }
        query.append(")");
        // --- SQL生成
        return query.toString();

    }


    /**
     * @see jp.co.lanrotra.gamedungeonquest4.data.GameTable#getSelectQuery
     */
    private String getSelectQueryFor(final String add){
        return "SELECT * FROM " + getTableNameFor(add);
    }


    /**
     * @see jp.co.lanrotra.gamedungeonquest4.data.GameTable#getSelectQuery
     */
    private String getSelectQueryFor(final String add, final int id){

        StringBuilder query = new StringBuilder();

        // 前提
        query.append("SELECT * FROM " + getTableNameFor(add));
        // The id is compared as a quoted text literal. Values are inserted as quoted text into
        // untyped columns, so the stored text matches.
        query.append(" WHERE " + "c0" + "=" + "'" + id + "'");
        // --- SQL生成
        return query.toString();

    }


    /**
     * @see jp.co.lanrotra.gamedungeonquest4.data.GameTable#getInsertQuery
     */
    private String getInsertQueryFor(final String add, String... values){

        StringBuilder query = new StringBuilder();

        // 前提
        query.append("INSERT INTO " + getTableNameFor(add));
        query.append(" (");
        String col = "";
        for(String f : getFields()){
            query.append(col + f);
            col = ",";
        }
        query.append(")");
        // 値
        query.append(" VALUES(");
        String v = "";
        for(String q : values){
            query.append(v + "'" + q + "'");
            v = ",";
        }
        query.append(")");
        // --- SQL生成
        return query.toString();

    }


    /**
     * @see jp.co.lanrotra.gamedungeonquest4.data.GameTable#getUpdateQuery
     */
    private String getUpdateQueryFor(final String add, final int id, String... values){

        StringBuilder query = new StringBuilder();

        // 前提
        query.append("UPDATE " + getTableNameFor(add));
        query.append(" SET ");
        for(int i=0; i<getFields().length; i++){
            if( i >= values.length ){
                break;
            }
            if( i!=0 ){
                query.append(",");
            }
            query.append( getFields()[i] + "='" + values[i] + "'" );
        }
        // Unlike the base update, the row is matched by c0, so id here is a c0 value, not an _id.
        query.append(" WHERE " + "c0" + "=" + "'" + id + "'");
        // --- SQL生成
        return query.toString();

    }


    /**
     * @see jp.co.lanrotra.gamedungeonquest4.data.GameTable#getDeleteAllQuery
     */
    private String getDeleteAllQueryFor(final String add){
        return "DELETE FROM " + getTableNameFor(add);
    }


    /**
     * @see jp.co.lanrotra.gamedungeonquest4.data.GameTable#getResetAutoIncrementQuery
     */
    private String getResetAutoIncrementQueryFor(final String add){
        // Clears the autoincrement counter of the suffixed table only.
        return "DELETE FROM sqlite_sequence WHERE name='" + getTableNameFor(add) + "'";
    }

}
