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
2a - INSERT, DELETE, UPDATE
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

2b - SELECT Object[]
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

    private List<SQLCondition> conditions = null;
    private List<SQLParam> params = null;
    private Connection connection = null;
    private String driverClassName = "";
    private String connectionUrl = "";

    //Neccesery methods
    public DBClass(String driverClassName, String connectionUrl) {
        conditions = new ArrayList<SQLCondition>();
        params = new ArrayList<SQLParam>();
        this.driverClassName = driverClassName;
        this.connectionUrl = connectionUrl;
    }
    
    //A Változókat ürítése (Conditions + Params)
    public void clearVariables(){
        conditions.clear();
        params.clear();
    }

    //ConditionsWithValue//OK
    public void addCondition(String FieldName, Object FieldValue, String Operator) {
        conditions.add(new SQLCondition(FieldName, FieldValue, Operator));
    }

    //Felség (string) középsőparaméter default ('=')//OK
    public void addCondition(String FieldName, Object FieldValue) {
        conditions.add(new SQLCondition(FieldName, FieldValue, "="));
    }

    //OK
    public void addPrivateCondition(String Command) {
        conditions.add(new SQLCondition(Command, "", "*"));
    }

    //OK
    public void addCondition(SQLCondition field) {
        conditions.add(field);
    }

    //OK
    public void clearConditionList() {
        conditions.clear();
    }

    //ParamsWithValue//OK
    public void addParamWithValue(String FieldName, Object FieldValue) {
        params.add(new SQLParam(FieldName, FieldValue));
    }

    //OK
    public void addParamWithValue(SQLParam field) {
        params.add(field);
    }

    //OK
    public void clearParamsWithValue() {
        params.clear();
    }

    //Kapcsolat megnyitása, hiba esetén a hibaüzenetet adja vissza
    private String connect(){
        String Return="";

        try {
            Class.forName(driverClassName);
            connection = DriverManager.getConnection(connectionUrl);
        } catch (Exception ex) {
           Return = ex.getMessage();
        }
        return Return;
    } 

    public ReturnValue execInsertSQL(String tableName) {
        ReturnValue RetVal = new ReturnValue();
        String FieldN = "";
        String ValVal = "";
        String Retem = "";
        //Parancs elkészítése

        Retem = connect();
        if (Retem!=""){
            RetVal.setReturnMessage("Database connection failed.: " + Retem);
            RetVal.setValue(-1);
            return RetVal;
        }
        
        for (int i = 0; i < params.size(); i++) {
            SQLParam sk = params.get(i);
            FieldN += sk.getFieldName() + ", ";
            ValVal += SQLStatic.prepareValue(sk.getFieldValue()) + ", ";
        }
        FieldN = FieldN.substring(0, FieldN.length() - 2);
    
        ValVal= ValVal.substring(0, ValVal.length() - 2);
        String query = "INSERT INTO "+tableName+" ("+FieldN+") VALUES("+ValVal+")"; 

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
    
    public ReturnValue execUpdateSQL(String tableName) {
        ReturnValue RetVal = new ReturnValue();
        String FieldN = "";
        String Retem = "";
        String Condition ="";
        
        Retem = connect();
        if (Retem!=""){
            RetVal.setReturnMessage("Database connection failed.: " + Retem);
            RetVal.setValue(-1);
            return RetVal;
        }       
        
        //Parancs elkészítése
        for (int i = 0; i < params.size(); i++) {
            SQLParam sk = params.get(i);
            FieldN += sk.getFieldName() + " = " + 
                    SQLStatic.prepareValue(sk.getFieldValue())+", ";
        }
        FieldN = FieldN.substring(0, FieldN.length() - 2);

        if (conditions.size()>0){
            for (int i = 0; i<conditions.size(); i++) {
                SQLCondition sk = conditions.get(i);
                    Condition+= sk.getCondition()+" AND ";
            }
            Condition = Condition.substring(0, Condition.length() - 4);
            Condition=" WHERE "+Condition;
        }

        String query = "UPDATE "+tableName+" SET "+FieldN+Condition;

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
    
    public ReturnValue execDeleteSQL(String tableName) {
        ReturnValue RetVal = new ReturnValue();

        String Retem = "";

        String Condition ="";
        
        Retem = connect();
        if (Retem!=""){
            RetVal.setReturnMessage("Database connection failed.: " + Retem);
            RetVal.setValue(-1);
            return RetVal;
        }

        if (conditions.size()>0){
            for (int i = 0; i<conditions.size(); i++) {
                SQLCondition sk = conditions.get(i);
                    Condition+= sk.getCondition()+" AND ";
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
        ReturnValue rv= new ReturnValue();
        String Retem = "";

        Retem = connect();
        if (Retem!=""){
            rv.setReturnMessage("Database connection failed.: " + Retem);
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
    
    //Lekérdezi egy sor értékét tömbként //OK
    public Object[] execGetRowEX(String tablenameOrSql, String columns, Boolean rawSQL) throws SQLException{
        Object[] OBJ_Arr = null;
        Statement statement = null;
        String SQLScript ="";
        String Condition ="";
        String Order = "";
        
        String Retem = connect();
        if (Retem!=""){
            throw new SQLException("Database connection failed. "+Retem); 
        }
        
        //Create and return SELECT query
        if (conditions.size()>0){
            for (int i = 0; i<conditions.size(); i++) {
                SQLCondition sk = conditions.get(i);
                    Condition+= sk.getCondition()+" AND ";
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
        
        try {
        // create the java statement
        statement = connection.createStatement();
        // set timeout to 30 sec.
        statement.setQueryTimeout(30);
        // execute the query, and get a java resultset
        ResultSet rs = statement.executeQuery(SQLScript);

        //Átvezetés foreach
        ResultSetMetaData rsmd = rs.getMetaData();
        int am = rsmd.getColumnCount();

        if (rs.next()){
             OBJ_Arr = new Object [am];
             for (int i=0;i<OBJ_Arr.length;i++){                     
                OBJ_Arr[i] = rs.getObject(i+1); 
             }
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
        return OBJ_Arr;
    }
    
    //Selectben lekérdez egy megadot mezőből COUNT AS RCX1 segítségével 1 számértéken keresztül visszadja az értéket 1 ReturnValue-ban //OK
    public ReturnValue execGetRecordCount (String tablenameOrSql, String Field, Boolean rawSQL) throws SQLException{
        ReturnValue RetVal = new ReturnValue();
        Statement statement = null;
        String SQLScript ="";
        String Condition ="";
        
        String Retem = connect();
        if (Retem!=""){
            throw new SQLException("Database connection failed. "+Retem); 
        }

        //Create and return SELECT query
        if (conditions.size()>0){
            for (int i = 0; i<conditions.size(); i++) {
                SQLCondition sk = conditions.get(i);
                    Condition+= sk.getCondition()+" AND ";
            }
            Condition = Condition.substring(0, Condition.length() - 4);
            Condition=" WHERE "+Condition;
        }

        //Parancs elkészítése
        if (rawSQL.equals(false)){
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
    
    //Selectben lekérdezi a sor értékét 2 fele meghíváva overload. A 2.-ban a felés paraméter false érték //OK
    public Object[] execGetRow (String tablenameOrSql) throws SQLException{
        return execGetRowEX(tablenameOrSql, "", true);
    }

    //OK
    public Object[] execGetRow (String tablenameOrSql, String columns) throws SQLException{
        return execGetRowEX(tablenameOrSql, columns, false);
    }
    
    public Object execGetColumnObject (String tablenameOrSql, String columns, Boolean rawSQL) throws SQLException{
        Object [] row = execGetRowEX(tablenameOrSql, columns, rawSQL);
        Object obj = null;
        
        //1 oszlop esetén visszaadja az értékét
        if (row!=null && row.length==1){
            obj = row [0];
        }
        
        return obj;
    }
    
    //OK
    public Integer execGetColumnInt (String tablenameOrSql, String columns, Boolean rawSQL) throws SQLException{
        Object [] row = execGetRowEX(tablenameOrSql, columns, rawSQL);
        Integer RS =null;
        
        //1 oszlopon belül visszaadja a hibátlan szám értékét ha ő az
        if (row!=null && row.length==1){
            RS = (Integer)row [0];
        }
        
        return RS;
    }
    
    //OK
    public String execGetColumnStr (String tablenameOrSql, String columns, Boolean rawSQL) throws SQLException{
        Object [] row = execGetRowEX(tablenameOrSql, columns, rawSQL);
        String RS =null;
        
        if (row!=null && row.length==1){
             RS = (row [0] == null) ? null : row [0].toString();
        }       
        
        return RS;
    }
    
    //Selectben lekérdezi a sor értékét egy ArrayList-be. Bool paraméterrel el kell dönteni, hogy nyers SQL parancsról van-e szó
    //Elemei tömbfomában lettek tárolva (ArrayList<Object[]>.
    //1 elem => 1 sor
    //tomb elemei => oszlopok
    public ArrayList<Object[]> execFillList(String tablenameOrSql, String columns, String order, Boolean rawSQL) throws SQLException{
        ArrayList<Object[]> row = new ArrayList<Object[]>();
        Statement statement = null;
        String SQLScript ="";
        String Condition ="";
        String Order = "";
        
        String Retem = connect();
        
        if (order!=""){
            Order=" ORDER BY "+order;
        }
        
        if (Retem!=""){
            throw new SQLException("Database connection failed.: "+Retem); 
        }
        
        //Create and return SELECT query
        if (conditions.size()>0){
            for (int i = 0; i<conditions.size(); i++) {
                SQLCondition sk = conditions.get(i);
                    Condition+= sk.getCondition()+" AND ";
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
        int am = rsmd.getColumnCount();

        while (rs.next()){
             Object[] OBJ_Arr = new Object [am];
             for (int i=0;i<OBJ_Arr.length;i++){                     
                OBJ_Arr[i] = rs.getObject(i+1); 
             }
            row.add(OBJ_Arr);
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
       
        return row;
    }
    
    //Növeli a ref[SubNum] tábla LRID mezőjét, majd visszaadja az új értéket.
    public Integer execGetNewID(String SubNum)  throws SQLException{
        Integer OutID =-1;
        String Retem = "";
                
        Retem = connect();
        if (Retem!=""){
            throw new SQLException("Database connection failed.: "+Retem); 
        }
        
        try {
        // create the java statement
        Statement statement = connection.createStatement();
        // set timeout to 30 sec.
        statement.setQueryTimeout(30);
        // execute the query, and get a java resultset
        ResultSet rs = statement.executeQuery("UPDATE ref"+SubNum+" SET LRID = LRID + 1 WHERE REFID = 1 RETURNING LRID");
        rs.next();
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
        Statement statement = null;
        String SQLScript ="", Condition ="",Retem,Order = "";
        Retem = connect();
                
        if (Retem!=""){
            throw new SQLException("Database connection failed.: "+Retem); 
        }
        
        if (order!=""){
            Order=" ORDER BY "+order;
        }
       
        if (conditions.size()>0){
            for (int i = 0; i<conditions.size(); i++) {
                SQLCondition sk = conditions.get(i);
                    Condition+= sk.getCondition()+" AND ";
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

        return rs;   
    }
    
    //Select lekérdezés Combobox feltöltésre
    public ResultSet execFillJComboBox (JComboBox jcb, String tablenameOrSql, String LabelName) throws SQLException{
        return execFillJComboBoxEX(jcb, tablenameOrSql, LabelName, "", LabelName, "", false);
    }
    
    public ResultSet execFillJComboBox (JComboBox jcb, String tablenameOrSql, String LabelName, String KeyName) throws SQLException{
        return execFillJComboBoxEX(jcb, tablenameOrSql, LabelName, KeyName, LabelName, "", false);
    }
    
    public ResultSet execFillJComboBox (JComboBox jcb, String tablenameOrSql, String LabelName, String KeyName, String FirstValue) throws SQLException{
        return execFillJComboBoxEX(jcb, tablenameOrSql, LabelName, KeyName, LabelName, FirstValue, false);
    }                                           
    
    public ResultSet execFillJComboBox (JComboBox jcb, String tablenameOrSql, String LabelName, String KeyName, String FirstValue, String Command) throws SQLException{       
        return execFillJComboBoxEX(jcb, tablenameOrSql, LabelName, KeyName, Command, FirstValue, false);
    }  


    public ResultSet execFillJComboBoxEX (JComboBox jcb,  String tablenameOrSql, String LabelName, String KeyName, String Command, String FirstValue, Boolean rawSQL) throws SQLException
    { 
        Statement statement = null;
        String SQLScript ="";
        String Condition ="";
        String Order = "";

        String Retem = connect();
        
        if (Command!=""){
            Order=" ORDER BY "+Command;
        }
        
        if (Retem!=""){
            throw new SQLException("Database connection failed.: "+Retem); 
        }
        
        //Create and return SELECT query
        if (conditions.size()>0){
            for (int i = 0; i<conditions.size(); i++) {
                SQLCondition sk = conditions.get(i);
                    Condition+= sk.getCondition()+" AND ";
            }
            Condition = Condition.substring(0, Condition.length() - 4);
            Condition=" WHERE "+Condition;
        }
        
        if (rawSQL.equals(false)){
            if (KeyName.equals("")){
                SQLScript= "SELECT " +LabelName+ " FROM " + tablenameOrSql+ " " +Condition+Order;
            }
            else{
                SQLScript= "SELECT " + KeyName+", "+LabelName+ " FROM " + tablenameOrSql+ " " +Condition+Order;
            }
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

        jcb.removeAllItems();

        if (KeyName.equals("")==true)
        {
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
                jcb.addItem(new List_Item(0, FirstValue));
            }

            while (rs.next()) {                
                jcb.addItem(new List_Item(rs.getInt(1), rs.getString(2))); 
            }
        } 

        return rs;
    }
    
    //Táblázat feltöltéséhez. //OK
    public ReturnValue execFillJTable (JTable table, String tablenameOrSql, String columns, String command) throws SQLException{
        return execFillJTableEX(table, tablenameOrSql, columns, command, false);
    }
    
    //Táblázat feltöltéséhez nyers SQL paranccsal.
    public ReturnValue execFillJTable (JTable table, String sqlScript, String order) throws SQLException{
        return execFillJTableEX(table, sqlScript, "", order, true);
    }
    
    public ReturnValue execFillJTableEX (JTable table, String tablenameOrSql, String columns, String command, Boolean rawSQL) throws SQLException{
        ReturnValue RetVal = new ReturnValue();
        Statement statement = null;
        String SQLScript ="";
        String Condition ="";
        String Order = "";

        String Retem = connect();
       
        if (command!=""){
            Order=" ORDER BY "+command;
        }

        if (Retem!=""){
            throw new SQLException("Database connection failed.: "+Retem); 
        }
        
        //Create and return SELECT query
        if (conditions.size()>0){
            for (int i = 0; i<conditions.size(); i++) {
                SQLCondition sk = conditions.get(i);
                    Condition+= sk.getCondition()+" AND ";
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
        int am = rsmd.getColumnCount();

        DefaultTableModel model = (DefaultTableModel)table.getModel();

        while (rs.next()){

             Object[] OBJ_Arr = new Object [am];
             for (int i=0;i<OBJ_Arr.length;i++){
                 OBJ_Arr[i] = rs.getObject(i+1);
             }
             model.addRow(OBJ_Arr);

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
                SQLCondition sk = conditions.get(i);
                    Condition+= sk.getCondition()+" AND ";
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
        
        return SQLScript;
    }
        
}
