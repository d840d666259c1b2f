package results;

public class ResultScreen {

    // The result of the last level finished
    public static String lastResult;
}
