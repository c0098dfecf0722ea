package IxraDex;

//WHERE feltétel: mező, érték, operátor. Operátor "*" => a mező neve maga a parancs
public class SQLCondition {

    private String FieldName;
    private Object FieldValue;
    private String Operator;

    public SQLCondition(String FieldName, Object FieldValue, String Operator) {
        this.FieldName = FieldName;
        this.FieldValue = FieldValue;
        this.Operator = Operator;
    }

    public String getCondition() {
        if (Operator.equals("*")) {
            return "(" + FieldName + ")";
        }
        return FieldName + " " + Operator + " " + SQLStatic.prepareValue(FieldValue);
    }
}
