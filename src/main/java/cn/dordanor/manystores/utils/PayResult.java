/*
 * Parses an Alipay synchronous result string into its resultStatus and result values; memo is read
 * but not kept.
 */
package cn.dordanor.manystores.utils;

/**
 * 支付宝同步返回："resultStatus={..};result={..};memo={..}"
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        // The lookahead splits only on a ';' directly followed by a known key and '={', so
        // semicolons inside a value stay put. For example,
        // "resultStatus={9000};result={a;b};memo={}" yields three parts.
        for (String part : rawResult.split(";(?=(resultStatus|result|memo)=\\{)")) {
            int eq = part.indexOf("={");
            // Parts without '={' or without a closing '}' are skipped, and a key that never
            // appears leaves its field null.
            if (eq < 0 || !part.endsWith("}")) {
                continue;
            }
            String key = part.substring(0, eq);
            // Strips the '={' and the final '}', so "result={a;b}" gives "a;b".
            String value = part.substring(eq + 2, part.length() - 1);
            if ("resultStatus".equals(key)) {
                resultStatus = value;
            } else if ("result".equals(key)) {
                result = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
