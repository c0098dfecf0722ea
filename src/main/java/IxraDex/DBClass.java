/*
 * Builds SQL text for inserts, updates, deletes and selects, runs it over JDBC, and copies select
 * results into arrays, lists, Swing tables and combo boxes. Callers first queue WHERE pieces with
 * the condition methods and column/value pairs with the param methods. Each exec method then opens
 * a new connection through connect, joins the queued conditions with AND, and runs the statement
 * with a 30-second timeout. Most exec methods close the connection when they finish. The condition
 * and param lists persist between calls, so callers clear them before building an unrelated
 * statement. Write methods report 0 or -1 through a ReturnValue, while read methods throw
 * SQLException when the connection fails.
 */
package IxraDex;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/*
Std SQL funciók
INSERT, DELETE, UPDATE
----------------------------
clearVariables
addCondition
addPrivateCondition
clearConditionList
addParamWithValue
clearParamsWithValue
execUpdateSQL
execInsertSQL
execDeleteSQL
execPrivateSQL

SELECT Object[]
--------------------
execGetRowEX Object[] <- SQL
execGetRecordCount <- COUNT(SQL)
execGetRow
execGetColumnObject
execGetColumnInt
execGetColumnStr
execFillList Egy ArrayList<Object[]> visszaadása.
execFillJTable
execFillJComboBox
execFillResultSet
 */
public class DBClass {

    /**
     * Queued WHERE fragments, which every query builder joins with AND. Only the clear methods
     * empty this list, so its entries carry over into every later statement.
     */
    private List<SQLCondition> conditions = null;
    /**
     * Column/value pairs read only by execInsertSQL and execUpdateSQL. Like conditions, they stay
     * until cleared.
     */
    private List<SQLParam> params = null;
    /**
     * Replaced by each call to connect, so only the most recently opened connection is held, and
     * closeConnection closes that one.
     */
    private Connection connection = null;
    /**
     * Loaded by name through Class.forName before each connection attempt, together with
     * connectionUrl.
     */
    private String driverClassName = "";
    private String connectionUrl = "";

    //Neccesery methods
    public DBClass(String driverClassName, String connectionUrl) {
        // Only the driver and URL are stored here; no connection is opened until an exec method
        // runs.
        conditions = new ArrayList<SQLCondition>();
        params = new ArrayList<SQLParam>();
        this.driverClassName = driverClassName;
        this.connectionUrl = connectionUrl;
    }
    
    //A Változókat ürítése (Conditions + Params)
    public void clearVariables(){
        // Empties both queues in one call. Use it before building an unrelated statement so old
        // conditions do not end up in its WHERE clause.
        conditions.clear();
        params.clear();
    }

    //ConditionsWithValue
    public void addCondition(String FieldName, Object FieldValue, String Operator) {
        // The operator is passed through as given, so comparisons such as "<>" or "LIKE" are
        // allowed. How the three parts become text is up to SQLCondition.getCondition.
        conditions.add(new SQLCondition(FieldName, FieldValue, Operator));
    }

    //Felség (string) középsőparaméter default ('=')
    public void addCondition(String FieldName, Object FieldValue) {
        conditions.add(new SQLCondition(FieldName, FieldValue, "="));
    }

    /**
     * Queues a ready-made condition text under the "*" operator with an empty value, for
     * conditions that do not fit the field/operator/value form.
     */
    public void addPrivateCondition(String Command) {
        conditions.add(new SQLCondition(Command, "", "*"));
    }

    public void addCondition(SQLCondition field) {
        conditions.add(field);
    }

    public void clearConditionList() {
        conditions.clear();
    }

    //ParamsWithValue
    public void addParamWithValue(String FieldName, Object FieldValue) {
        // The order in which params are added fixes the column order in both the INSERT field list
        // and the UPDATE SET list.
        params.add(new SQLParam(FieldName, FieldValue));
    }

    public void addParamWithValue(SQLParam field) {
        params.add(field);
    }

    public void clearParamsWithValue() {
        params.clear();
    }

    //Kapcsolat megnyitása, hiba esetén a hibaüzenetet adja vissza
    private String connect(){
        // An empty string means success. Any exception from loading the driver or connecting is
        // turned into its message, so callers test the returned text instead of catching.
        String Return="";

        try {
            // Loading the driver class lets it register with DriverManager before getConnection
            // looks up a driver for the URL.
            Class.forName(driverClassName);
            connection = DriverManager.getConnection(connectionUrl);
        } catch (Exception ex) {
           Return = ex.getMessage();
        }
        return Return;
    } 

    /**
     * Builds "INSERT INTO table (a, b) VALUES(x, y)" from the params list and ignores conditions.
     * The returned value is 0 on success and -1 on failure.
     */
    public ReturnValue execInsertSQL(String tableName) {
        ReturnValue RetVal = new ReturnValue();
        String fields = "";
        String values = "";
        String connectError = "";
        //Parancs elkészítése

        connectError = connect();
        // On connection failure the method returns early with the message, without building or
        // running a query.
        if (connectError!=""){
            RetVal.setReturnMessage("Database connection failed.: " + connectError);
            RetVal.setValue(-1);
            return RetVal;
        }
        
        for (int i = 0; i < params.size(); i++) {
            SQLParam field = params.get(i);
            // Each pair appends its name followed by ", " to fields, and its prepared value
            // followed by ", " to values. Both lists therefore end in a two-character separator.
            fields += field.getFieldName() + ", ";
            values += SQLStatic.prepareValue(field.getFieldValue()) + ", ";
        }
        // Removes the trailing ", ", so for params a and b the text "a, b, " becomes "a, b". With
        // no params the string is empty and substring(0, -2) throws
        // StringIndexOutOfBoundsException, so at least one param is required.
        fields = fields.substring(0, fields.length() - 2);
    
        values= values.substring(0, values.length() - 2);
        String query = "INSERT INTO "+tableName+" ("+fields+") VALUES("+values+")"; 

        try {
           Statement statement = connection.createStatement();
           statement.setQueryTimeout(30);  // set timeout to 30 sec.
           statement.executeUpdate(query);                    
           RetVal.setValue(0);

        } catch (Exception ex) {      
            // On failure the driver message and the full query text are returned together, so the
            // caller can see exactly what was sent.
            RetVal.setReturnMessage(ex.getMessage());
            RetVal.setSqlStatement(query);
            RetVal.setValue(-1);
        }

        finally
        {    
            // The finally block runs after both success and failure. A close error is swallowed so
            // it cannot replace the result already stored.
            try{
            if (connection != null) {
               connection.close();
            }   
            }
        catch (SQLException e)
        {
        // connection close failed.
        }
        }
        return RetVal;
    }
    
    /**
     * Builds "UPDATE table SET a = x, b = y WHERE ..." from params and conditions. With no
     * conditions the WHERE clause is left out and every row of the table is updated.
     */
    public ReturnValue execUpdateSQL(String tableName) {
        ReturnValue RetVal = new ReturnValue();
        String fields = "";
        String connectError = "";
        String Condition ="";
        
        connectError = connect();
        if (connectError!=""){
            RetVal.setReturnMessage("Database connection failed.: " + connectError);
            RetVal.setValue(-1);
            return RetVal;
        }       
        
        //Parancs elkészítése
        for (int i = 0; i < params.size(); i++) {
            SQLParam field = params.get(i);
            fields += field.getFieldName() + " = " + 
                    SQLStatic.prepareValue(field.getFieldValue())+", ";
        }
        // Same trailing ", " trim as the insert, so at least one param is required here too.
        fields = fields.substring(0, fields.length() - 2);

        if (conditions.size()>0){
            for (int i = 0; i<conditions.size(); i++) {
                SQLCondition field = conditions.get(i);
                    // Each condition is followed by " AND ", so every queued condition must hold
                    // for a row to match.
                    Condition+= field.getCondition()+" AND ";
            }
            // Cuts 4 of the 5 characters of the last " AND ", which leaves a trailing space. For
            // "a = 1" and "b = 2", "a = 1 AND b = 2 AND " becomes "a = 1 AND b = 2 ", then " WHERE
            // a = 1 AND b = 2 ".
            Condition = Condition.substring(0, Condition.length() - 4);
            Condition=" WHERE "+Condition;
        }

        String query = "UPDATE "+tableName+" SET "+fields+Condition;

        try {
           Statement statement = connection.createStatement();
           statement.setQueryTimeout(30);  // set timeout to 30 sec.
           statement.executeUpdate(query);  
           RetVal.setValue(0);

        } catch (Exception ex) {
            RetVal.setReturnMessage(ex.getMessage());
            RetVal.setSqlStatement(query);
            RetVal.setValue(-1);
        }
        finally
        {
            try{
            if (connection != null) {
                connection.close();
            }
        }
        catch (SQLException e)
        {
        // connection close failed.
        }
        }
        return RetVal;
    }
    
    /**
     * Deletes the rows that match all queued conditions. With an empty condition list the
     * statement is "DELETE FROM table " and removes every row.
     */
    public ReturnValue execDeleteSQL(String tableName) {
        ReturnValue RetVal = new ReturnValue();

        String connectError = "";

        String Condition ="";
        
        connectError = connect();
        if (connectError!=""){
            RetVal.setReturnMessage("Database connection failed.: " + connectError);
            RetVal.setValue(-1);
            return RetVal;
        }

        if (conditions.size()>0){
            for (int i = 0; i<conditions.size(); i++) {
                SQLCondition field = conditions.get(i);
                    Condition+= field.getCondition()+" AND ";
            }
            Condition = Condition.substring(0, Condition.length() - 4);
            Condition=" WHERE "+Condition;
        }

        String query = "DELETE FROM "+tableName+" "+Condition;

        try {
           Statement statement = connection.createStatement();
           statement.setQueryTimeout(30);  // set timeout to 30 sec.
           statement.executeUpdate(query);       
           RetVal.setValue(0);

        } catch (Exception ex) {  
            RetVal.setReturnMessage(ex.getMessage());
            RetVal.setSqlStatement(query);
            RetVal.setValue(-1);
        }
        finally
        {
            try{if (connection != null) {
            connection.close();
            }
        }
        catch (SQLException e)
        {
        // connection close failed.
        }
        }
        return RetVal;
    }

    //Privát sql parancs végrehajtása
    public ReturnValue execPrivateSQL(String SQLScript){
        // Runs the caller's SQL unchanged through executeUpdate and ignores both queues. It suits
        // statements that return no result set.
        ReturnValue rv= new ReturnValue();
        String connectError = "";

        connectError = connect();
        if (connectError!=""){
            rv.setReturnMessage("Database connection failed.: " + connectError);
            rv.setValue(-1);
            return rv;
        }

        try {
           Statement statement = connection.createStatement();
           statement.setQueryTimeout(30);  // set timeout to 30 sec.
           statement.executeUpdate(SQLScript);          
           rv.setValue(0);
           
        } catch (Exception ex) {
            rv.setReturnMessage(ex.getMessage());
            rv.setSqlStatement(SQLScript);
            rv.setValue(-1);
        }
        finally
        {
            try{
            if (connection != null) {
                connection.close();
            }
        }
        catch (SQLException e)
        {
        // connection close failed.
        }
        }
        return rv;

    }
    
    //Lekérdezi egy sor értékét tömbként
    public Object[] execGetRowEX(String tablenameOrSql, String columns, Boolean rawSQL) throws SQLException{
        // Stays null when the query returns no rows; execGetColumnObject and its siblings test for
        // this.
        Object[] row = null;
        Statement statement = null;
        String SQLScript ="";
        String Condition ="";
        String Order = "";
        
        // Unlike the write methods, read methods report a connection failure by throwing
        // SQLException.
        String connectError = connect();
        if (connectError!=""){
            throw new SQLException("Database connection failed. "+connectError); 
        }
        
        //Create and return SELECT query
        if (conditions.size()>0){
            for (int i = 0; i<conditions.size(); i++) {
                SQLCondition field = conditions.get(i);
                    Condition+= field.getCondition()+" AND ";
            }
            Condition = Condition.substring(0, Condition.length() - 4);
            Condition=" WHERE "+Condition;
        }

        //Parancs elkészítése
        if (rawSQL.equals(false)){
            // Table form, where columns "a, b", table t and no conditions give "SELECT a, b FROM t
            // ". rawSQL must not be null, since equals is called on it.
            SQLScript= "SELECT " +columns+ " FROM " + tablenameOrSql+ " " +Condition+Order;
        }
        else{
            // Raw form: the WHERE text is appended to the caller's SQL, so that SQL must end where
            // a WHERE clause can follow.
            SQLScript=tablenameOrSql + " "+Condition+Order;
        }
        
        try {
        // create the java statement
        statement = connection.createStatement();
        // set timeout to 30 sec.
        statement.setQueryTimeout(30);
        // execute the query, and get a java resultset
        ResultSet rs = statement.executeQuery(SQLScript);

        //Átvezetés foreach
        ResultSetMetaData rsmd = rs.getMetaData();
        // The array size comes from the result metadata, not from the columns argument, so raw SQL
        // with "*" works too.
        int columnCount = rsmd.getColumnCount();

        // Only the first row is read; any further rows are ignored.
        if (rs.next()){
             row = new Object [columnCount];
             for (int i=0;i<row.length;i++){                     
                // JDBC columns are numbered from 1, so array index i maps to column i+1.
                row[i] = rs.getObject(i+1); 
             }
         }

        } finally {
        // Closing the connection also ends the result set, so row keeps only the values copied out
        // before this point.
        if (connection != null) {
            try{
                connection.close();
            }
            catch (SQLException e)
            {
            // connection close failed.
            }
        }
        }
        return row;
    }
    
    //Selectben lekérdez egy megadot mezőből COUNT AS RCX1 segítségével 1 számértéken keresztül visszadja az értéket 1 ReturnValue-ban
    public ReturnValue execGetRecordCount (String tablenameOrSql, String Field, Boolean rawSQL) throws SQLException{
        // When the query returns no row, the value stays at whatever a new ReturnValue holds.
        ReturnValue RetVal = new ReturnValue();
        Statement statement = null;
        String SQLScript ="";
        String Condition ="";
        
        String connectError = connect();
        if (connectError!=""){
            throw new SQLException("Database connection failed. "+connectError); 
        }

        //Create and return SELECT query
        if (conditions.size()>0){
            for (int i = 0; i<conditions.size(); i++) {
                SQLCondition field = conditions.get(i);
                    Condition+= field.getCondition()+" AND ";
            }
            Condition = Condition.substring(0, Condition.length() - 4);
            Condition=" WHERE "+Condition;
        }

        //Parancs elkészítése
        if (rawSQL.equals(false)){
            // COUNT counts the non-null values of Field under the alias RCX1. In raw mode the
            // caller's SQL must put the number in its first column.
            SQLScript= "SELECT COUNT(" +Field+") AS RCX1 FROM " + tablenameOrSql+ " " +Condition;
        }
        else{
            SQLScript=tablenameOrSql + " "+Condition;
        }

        try {
        // create the java statement
        statement = connection.createStatement();
        // set timeout to 30 sec.
        statement.setQueryTimeout(30);
        // execute the query, and get a java resultset
        ResultSet rs = statement.executeQuery(SQLScript);

        if (rs.next()){                 
             // The first column is read as an int, whatever its alias.
             RetVal.setValue(rs.getInt(1));
         }

        } finally {
        if (connection != null) {
            try{
                connection.close();
            }
            catch (SQLException e)
            {
            // connection close failed.
            }
        }
        }
        
        return RetVal;
        
    }
    
    //Selectben lekérdezi a sor értékét 2 fele meghíváva overload. A 2.-ban a felés paraméter false érték
    public Object[] execGetRow (String tablenameOrSql) throws SQLException{
        // With rawSQL true and empty columns, the argument is treated as a complete SELECT
        // statement.
        return execGetRowEX(tablenameOrSql, "", true);
    }

    public Object[] execGetRow (String tablenameOrSql, String columns) throws SQLException{
        // Table form, which selects the given columns from the named table.
        return execGetRowEX(tablenameOrSql, columns, false);
    }
    
    public Object execGetColumnObject (String tablenameOrSql, String columns, Boolean rawSQL) throws SQLException{
        Object [] row = execGetRowEX(tablenameOrSql, columns, rawSQL);
        Object obj = null;
        
        //1 oszlop esetén visszaadja az értékét
        if (row!=null && row.length==1){
            // A value is returned only when the query yields exactly one column. No row, or
            // several columns, gives null.
            obj = row [0];
        }
        
        return obj;
    }
    
    public Integer execGetColumnInt (String tablenameOrSql, String columns, Boolean rawSQL) throws SQLException{
        Object [] row = execGetRowEX(tablenameOrSql, columns, rawSQL);
        Integer value =null;
        
        //1 oszlopon belül visszaadja a hibátlan szám értékét ha ő az
        if (row!=null && row.length==1){
            // The driver must return an Integer for this column. Another type, such as Long,
            // throws ClassCastException.
            value = (Integer)row [0];
        }
        
        return value;
    }
    
    public String execGetColumnStr (String tablenameOrSql, String columns, Boolean rawSQL) throws SQLException{
        Object [] row = execGetRowEX(tablenameOrSql, columns, rawSQL);
        String value =null;
        
        if (row!=null && row.length==1){
             // A non-null value becomes text through toString, so numbers and dates also come back
             // as strings.
             value = (row [0] == null) ? null : row [0].toString();
        }       
        
        return value;
    }
    
    //Selectben lekérdezi a sor értékét egy ArrayList-be. Bool paraméterrel el kell dönteni, hogy nyers SQL parancsról van-e szó
    //Elemei tömbfomában lettek tárolva (ArrayList<Object[]>.
    //1 elem => 1 sor
    //tomb elemei => oszlopok
    public ArrayList<Object[]> execFillList(String tablenameOrSql, String columns, String order, Boolean rawSQL) throws SQLException{
        // Returned empty, not null, when no rows match.
        ArrayList<Object[]> rows = new ArrayList<Object[]>();
        Statement statement = null;
        String SQLScript ="";
        String Condition ="";
        String Order = "";
        
        String connectError = connect();
        
        // An empty order adds no ORDER BY; any other text is used as the ORDER BY list, for
        // example "name DESC".
        if (order!=""){
            Order=" ORDER BY "+order;
        }
        
        if (connectError!=""){
            throw new SQLException("Database connection failed.: "+connectError); 
        }
        
        //Create and return SELECT query
        if (conditions.size()>0){
            for (int i = 0; i<conditions.size(); i++) {
                SQLCondition field = conditions.get(i);
                    Condition+= field.getCondition()+" AND ";
            }
            Condition = Condition.substring(0, Condition.length() - 4);
            Condition=" WHERE "+Condition;
        }
        
        //Parancs elkészítése
        if (rawSQL.equals(false)){
            SQLScript= "SELECT " +columns+ " FROM " + tablenameOrSql+ " " +Condition+Order;
        }
        else{
            SQLScript=tablenameOrSql + " "+Condition+Order;
        }
        
        //ArrayList-be Object[] típuséértékek

        try {
        // create the java statement
        statement = connection.createStatement();
        // set timeout to 30 sec.
        statement.setQueryTimeout(30);
        // execute the query, and get a java resultset
        ResultSet rs = statement.executeQuery(SQLScript);

        //Átvezetés foreach
        ResultSetMetaData rsmd = rs.getMetaData();
        // Every row array gets this column count, taken from the result metadata.
        int columnCount = rsmd.getColumnCount();

        // Each row becomes one Object[] in result order. The rows are copied out before the
        // finally block closes the connection.
        while (rs.next()){
             Object[] row = new Object [columnCount];
             for (int i=0;i<row.length;i++){                     
                row[i] = rs.getObject(i+1); 
             }
            rows.add(row);
         }

        } finally {
        if (connection != null) {
            try{
                connection.close();
            }
            catch (SQLException e)
            {
            // connection close failed.
            }
        }
        }
       
        return rows;
    }
    
    //Növeli a ref[SubNum] tábla LRID mezőjét, majd visszaadja az új értéket.
    public Integer execGetNewID(String SubNum)  throws SQLException{
        Integer OutID =-1;
        String connectError = "";
                
        connectError = connect();
        if (connectError!=""){
            throw new SQLException("Database connection failed.: "+connectError); 
        }
        
        try {
        // create the java statement
        Statement statement = connection.createStatement();
        // set timeout to 30 sec.
        statement.setQueryTimeout(30);
        // execute the query, and get a java resultset
        ResultSet rs = statement.executeQuery("UPDATE ref"+SubNum+" SET LRID = LRID + 1 WHERE REFID = 1 RETURNING LRID");
        rs.next();
        // The first column of the returned row is the already incremented LRID, so it is the new
        // ID itself.
        OutID = rs.getInt(1);

        } finally {
        if (connection != null) {
            try{
                connection.close();
            }
            catch (SQLException e)
            {
                // connection close failed.
            }
        }
        }
        
        return OutID;
    }

    //Selectben paraméterek alapján feltölt egy ResultSet-et.
    //A kapcsolat nyitva marad, használat után closeConnection() hívása szükséges
    public ResultSet execFillResultSet(String tablenameOrSql, String columns, String order, Boolean rawSQL) throws SQLException{ 
        // Nothing here closes the statement, the result set or the connection, so all three stay
        // open.
        Statement statement = null;
        String SQLScript ="", Condition ="",connectError,Order = "";
        connectError = connect();
                
        if (connectError!=""){
            throw new SQLException("Database connection failed.: "+connectError); 
        }
        
        // The ORDER BY is placed after the WHERE text, giving "... WHERE a = 1  ORDER BY name".
        if (order!=""){
            Order=" ORDER BY "+order;
        }
       
        if (conditions.size()>0){
            for (int i = 0; i<conditions.size(); i++) {
                SQLCondition field = conditions.get(i);
                    Condition+= field.getCondition()+" AND ";
            }
            Condition = Condition.substring(0, Condition.length() - 4);
            Condition=" WHERE "+Condition;
        }

        //Parancs elkészítése
        if (rawSQL.equals(false)){
            SQLScript= "SELECT " +columns+ " FROM " + tablenameOrSql+ " " +Condition+Order;
        }
        else{
            SQLScript=tablenameOrSql + " "+Condition+Order;
        }

        // create the java statement
        statement = connection.createStatement();
        // set timeout to 30 sec.
        statement.setQueryTimeout(30);
        // execute the query, and get a java resultset
        ResultSet rs = statement.executeQuery(SQLScript);

        // The caller owns this open result set and must read it before closing the connection
        // through closeConnection.
        return rs;   
    }
    
    //Select lekérdezés Combobox feltöltésre
    public ResultSet execFillJComboBox (JComboBox jcb, String tablenameOrSql, String LabelName) throws SQLException{
        // Label-only form. The combo box gets plain strings, ordered by the label column.
        return execFillJComboBoxEX(jcb, tablenameOrSql, LabelName, "", LabelName, "", false);
    }
    
    public ResultSet execFillJComboBox (JComboBox jcb, String tablenameOrSql, String LabelName, String KeyName) throws SQLException{
        // With a key, the items become List_Item pairs of key and label, still ordered by label.
        return execFillJComboBoxEX(jcb, tablenameOrSql, LabelName, KeyName, LabelName, "", false);
    }
    
    public ResultSet execFillJComboBox (JComboBox jcb, String tablenameOrSql, String LabelName, String KeyName, String FirstValue) throws SQLException{
        // FirstValue is placed ahead of the query rows, for example as a placeholder entry.
        return execFillJComboBoxEX(jcb, tablenameOrSql, LabelName, KeyName, LabelName, FirstValue, false);
    }                                           
    
    public ResultSet execFillJComboBox (JComboBox jcb, String tablenameOrSql, String LabelName, String KeyName, String FirstValue, String Command) throws SQLException{       
        // Command replaces the label as the ORDER BY text.
        return execFillJComboBoxEX(jcb, tablenameOrSql, LabelName, KeyName, Command, FirstValue, false);
    }  


    /**
     * Clears jcb and refills it from the query. The returned result set has already been read to
     * its end. The connection stays open until closeConnection is called.
     */
    public ResultSet execFillJComboBoxEX (JComboBox jcb,  String tablenameOrSql, String LabelName, String KeyName, String Command, String FirstValue, Boolean rawSQL) throws SQLException
    { 
        Statement statement = null;
        String SQLScript ="";
        String Condition ="";
        String Order = "";

        String connectError = connect();
        
        // Command holds the ORDER BY text; an empty Command leaves the query unsorted.
        if (Command!=""){
            Order=" ORDER BY "+Command;
        }
        
        if (connectError!=""){
            throw new SQLException("Database connection failed.: "+connectError); 
        }
        
        //Create and return SELECT query
        if (conditions.size()>0){
            for (int i = 0; i<conditions.size(); i++) {
                SQLCondition field = conditions.get(i);
                    Condition+= field.getCondition()+" AND ";
            }
            Condition = Condition.substring(0, Condition.length() - 4);
            Condition=" WHERE "+Condition;
        }
        
        if (rawSQL.equals(false)){
            // Without a key only the label column is selected. With a key, the key comes first, so
            // column 1 is the key and column 2 is the label, matching the reads below.
            if (KeyName.equals("")){
                SQLScript= "SELECT " +LabelName+ " FROM " + tablenameOrSql+ " " +Condition+Order;
            }
            else{
                SQLScript= "SELECT " + KeyName+", "+LabelName+ " FROM " + tablenameOrSql+ " " +Condition+Order;
            }
        }
        else{
            // In raw mode the caller's SQL must return columns in the same key, label order when a
            // KeyName is given.
            SQLScript=tablenameOrSql + " "+Condition+Order;
        }

         // create the java statement
        statement = connection.createStatement();
        // set timeout to 30 sec.
        statement.setQueryTimeout(30);
         // execute the query, and get a java resultset
        ResultSet rs = statement.executeQuery(SQLScript);

        // Clearing first keeps repeated calls from stacking old items on top of new ones.
        jcb.removeAllItems();

        if (KeyName.equals("")==true)
        {
            // An empty FirstValue adds no leading entry.
            if (FirstValue.equals("")==false){
                jcb.addItem(FirstValue);
            }

            while (rs.next()) {
                jcb.addItem(rs.getString(1));
            }
        }
        else
        {
            if (FirstValue.equals("")==false){
                // The leading entry carries key 0 alongside its text.
                jcb.addItem(new List_Item(0, FirstValue));
            }

            while (rs.next()) {                
                // The key column is read with getInt, so it must be numeric.
                jcb.addItem(new List_Item(rs.getInt(1), rs.getString(2))); 
            }
        } 

        return rs;
    }
    
    //Táblázat feltöltéséhez.
    public ReturnValue execFillJTable (JTable table, String tablenameOrSql, String columns, String command) throws SQLException{
        // Table form, with a column list and an ORDER BY text.
        return execFillJTableEX(table, tablenameOrSql, columns, command, false);
    }
    
    //Táblázat feltöltéséhez nyers SQL paranccsal.
    public ReturnValue execFillJTable (JTable table, String sqlScript, String order) throws SQLException{
        // Raw form. sqlScript is run as given, with the queued conditions and the order appended.
        return execFillJTableEX(table, sqlScript, "", order, true);
    }
    
    /**
     * Replaces all rows of the table's model with the query result. The model must be a
     * DefaultTableModel, or the cast throws ClassCastException. The returned ReturnValue carries
     * only the SQL text.
     */
    public ReturnValue execFillJTableEX (JTable table, String tablenameOrSql, String columns, String command, Boolean rawSQL) throws SQLException{
        ReturnValue RetVal = new ReturnValue();
        Statement statement = null;
        String SQLScript ="";
        String Condition ="";
        String Order = "";

        String connectError = connect();
       
        if (command!=""){
            Order=" ORDER BY "+command;
        }

        if (connectError!=""){
            throw new SQLException("Database connection failed.: "+connectError); 
        }
        
        //Create and return SELECT query
        if (conditions.size()>0){
            for (int i = 0; i<conditions.size(); i++) {
                SQLCondition field = conditions.get(i);
                    Condition+= field.getCondition()+" AND ";
            }
            Condition = Condition.substring(0, Condition.length() - 4);
            Condition=" WHERE "+Condition;
        }

        //Parancs elkészítése
        if (rawSQL.equals(false)){
            SQLScript= "SELECT "+columns+ " FROM " +tablenameOrSql+ " " +Condition+Order;
        }
        else{
            SQLScript=tablenameOrSql + " "+Condition+Order;
        }

        // Stored before running, so the text is available to callers even when the query throws.
        RetVal.setSqlStatement(SQLScript);

        try {
         // create the java statement
        statement = connection.createStatement();
        // set timeout to 30 sec.
        statement.setQueryTimeout(30);
         // execute the query, and get a java resultset

        ResultSet rs = statement.executeQuery(SQLScript);


        //Táblázat ürítése a feltöltés előtt
        ((DefaultTableModel)table.getModel()).setRowCount(0);

        //Átvezetés foreach
        ResultSetMetaData rsmd = rs.getMetaData();
        int columnCount = rsmd.getColumnCount();

        // Model columns are not changed. Each result row is added as an Object[] sized to the
        // query's column count.
        DefaultTableModel model = (DefaultTableModel)table.getModel();

        while (rs.next()){

             Object[] row = new Object [columnCount];
             for (int i=0;i<row.length;i++){
                 row[i] = rs.getObject(i+1);
             }
             // Rows are appended in query order.
             model.addRow(row);

         }

        } finally {
        if (connection != null) {
            try{
                connection.close();
            }
            catch (SQLException e)
            {
            // connection close failed.
            }
        }
        }

        return RetVal;
    }   

    /**
     * Closes the connection left open by execFillResultSet or execFillJComboBoxEX. When no
     * connection has ever been opened, it does nothing.
     */
    public void closeConnection() {
        if (connection != null) {
            try {
               connection.close();
            }   
            catch (SQLException e){
                // connection close failed.
            }
        }
                
        return;
    }
    
    /**
     * Produces the same SELECT text as execFillList for the same arguments and queued conditions,
     * without connecting or running it.
     */
    public String getSQLScript(String tablenameOrSql, String columns, String order, Boolean rawSQL)
    {
        String SQLScript ="";
        String Condition ="";
        String Order = ""; 
        
        if (order!=""){
            Order=" ORDER BY "+order;
        }
        
        //Create and return SELECT query
        if (conditions.size()>0){
            for (int i = 0; i<conditions.size(); i++) {
                SQLCondition field = conditions.get(i);
                    Condition+= field.getCondition()+" AND ";
            }
            Condition = Condition.substring(0, Condition.length() - 4);
            Condition=" WHERE "+Condition;
        }
        
        //Parancs elkészítése
        if (rawSQL.equals(false)){
            // With columns "id", table t, condition "a = 1" and order "id", this gives "SELECT id
            // FROM t  WHERE a = 1  ORDER BY id".
            SQLScript= "SELECT " +columns+ " FROM " + tablenameOrSql+ " " +Condition+Order;
        }
        else{
            SQLScript=tablenameOrSql + " "+Condition+Order;
        }
        
        return SQLScript;
    }
        
}
