/*
 * Pairs a field name with its value, both set only in the constructor since there are no setters,
 * and read back through two getters.
 */
package IxraDex;

//INSERT / UPDATE mező és értéke
public class SQLParam {

    private String FieldName;
    private Object FieldValue;

    public SQLParam(String FieldName, Object FieldValue) {
        this.FieldName = FieldName;
        this.FieldValue = FieldValue;
    }

    public String getFieldName() {
        return FieldName;
    }

    public Object getFieldValue() {
        return FieldValue;
    }
}
