/*
 * Carries the outcome of a database command. Callers treat a value of -1 as failure and show
 * returnMessage.
 */
package IxraDex;

//SQL parancsok visszatérési értéke: 0 = sikeres, -1 = hibás
public class ReturnValue {

    /**
     * Starts at -1, so a result whose value is never set reads as a failure.
     */
    private Integer value = -1;
    private String returnMessage = "";
    private String sqlStatement = "";

    public Integer getValue() {
        return value;
    }

    public void setValue(Integer value) {
        this.value = value;
    }

    public String getReturnMessage() {
        return returnMessage;
    }

    public void setReturnMessage(String returnMessage) {
        this.returnMessage = returnMessage;
    }

    public void setSqlStatement(String sqlStatement) {
        this.sqlStatement = sqlStatement;
    }
}
