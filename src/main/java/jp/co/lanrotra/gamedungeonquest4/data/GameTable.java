/*
 * Base for SQLite table definitions. Subclasses supply a table name, a key column name and the
 * list of other columns. From these the class builds SQL strings for create, insert, update,
 * select, delete-all and autoincrement reset. Every column value is written into the SQL as a
 * single-quoted literal.
 */
package jp.co.lanrotra.gamedungeonquest4.data;

/**
 * データベースのベースクラス
 * 各種データベースは本クラスを継承すること
 */
abstract public class GameTable {

    /**
     * テーブル名を取得する
     * @return テーブル名
     */
    abstract public String getTableName();


    /**
     * キーとなるフィールド名を取得する
     * @return フィールド名
     */
    abstract public String getKeyName();


    /**
     * フィールド名の一覧を返す
     * @return フィールド名
     */
    abstract public String[] getFields();


    /**
     * テーブルを作成するクエリを生成して取得する
     * @return 生成したクエリ
     */
    public String getCreateQuery(){

        StringBuilder query = new StringBuilder();

        // 前提
        query.append("CREATE TABLE IF NOT EXISTS " + getTableName());
        query.append("(");
        // The key column is an autoincrement integer primary key. The other columns are declared
        // with no type, which SQLite accepts.
        query.append(getKeyName() + " integer primary key autoincrement");
        for(String f : getFields()){
            query.append("," + f );
        }
        query.append(")");
        // --- SQL生成
        return query.toString();

    }


    /**
     * レコードを挿入するクエリを生成して取得する
     * @param id 未使用
     * @param values ID以外の各フィールド値
     * @return 生成したクエリ
     */
    public String getInsertQuery(final int id, String... values){

        StringBuilder query = new StringBuilder();

        // 前提
        query.append("INSERT INTO " + getTableName());
        query.append(" (");
        // col starts empty and becomes "," after the first column, so commas go only between
        // names.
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
            // Each value becomes a quoted text literal, matched by position to getFields(). The id
            // argument plays no part in the query.
            query.append(v + "'" + q + "'");
            v = ",";
        }
        query.append(")");
        // --- SQL生成
        return query.toString();

    }


    /**
     * レコードを更新するクエリを生成して取得する
     * @param id 更新するレコードのキー値
     * @param values ID以外の各フィールド値（ID以外のフィールド数以下として対応）
     * @return 生成したクエリ
     */
    public String getUpdateQuery(final int id, String... values){

        StringBuilder query = new StringBuilder();

        // 前提
        query.append("UPDATE " + getTableName());
        query.append(" SET ");
        // The loop stops at whichever is shorter, the field list or the values. With two values,
        // only the first two fields are set, e.g. "SET c0='1',c1='2'".
        for(int i=0; i<getFields().length; i++){
            if( i >= values.length ){
                break;
            }
            if( i!=0 ){
                query.append(",");
            }
            query.append( getFields()[i] + "='" + values[i] + "'" );
        }
        // The key is compared unquoted against the integer primary key.
        query.append(" WHERE " + getKeyName() + "=" + id);
        // --- SQL生成
        return query.toString();

    }


    /**
     * 全件取得するSELECTクエリを生成して取得する
     * @return 生成したクエリ
     */
    public String getSelectQuery(){
        return "SELECT * FROM " + getTableName();
    }


    /**
     * 指定したIDの単独レコードを取得するSELECTクエリを生成して取得する
     * @param id 取得するレコードのID値
     * @return 生成したクエリ
     */
    public String getSelectQuery(final int id){

        StringBuilder query = new StringBuilder();

        // 前提
        query.append("SELECT * FROM " + getTableName());
        query.append(" WHERE " + getKeyName() + "=" + id);
        // --- SQL生成
        return query.toString();

    }


    /**
     * テーブルの全レコード削除クエリを生成して取得する
     * @return 生成したクエリ
     */
    public String getDeleteAllQuery(){
        return "DELETE FROM " + getTableName();
    }


    /**
     * 次のIDをリセットするクエリを生成して取得する
     * @return 生成したクエリ
     */
    public String getResetAutoIncrementQuery(){
        // SQLite keeps each AUTOINCREMENT table's last used key in sqlite_sequence. Deleting this
        // table's row there makes the next insert start keys again from 1.
        return "DELETE FROM sqlite_sequence WHERE name='" + getTableName() + "'";
    }

}
