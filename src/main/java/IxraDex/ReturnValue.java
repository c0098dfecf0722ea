package IxraDex;

//SQL parancsok visszatérési értéke: 0 = sikeres, -1 = hibás
public class ReturnValue {

    private Integer value1 = -1;
    private String returnMessage = "";
    private String sqlStatement = "";

    public Integer getValue1() {
        return value1;
    }

    public void setValue1(Integer value1) {
        this.value1 = value1;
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
