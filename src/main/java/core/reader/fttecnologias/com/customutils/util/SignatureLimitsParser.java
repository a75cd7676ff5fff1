/*
 * Parses a comma-separated list of key.value pairs into a map; for example "A.100,B.200" gives A
 * mapped to 100 and B mapped to 200.
 */
package core.reader.fttecnologias.com.customutils.util;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignatureLimitsParser
{
    private static int seqA = 1;
    private static int seqB = 0;

    public static Map<String, String> ParseMposSignatureLimits(String data)
    {
        Map<String, String> resultData = new HashMap<>();
        try
        {
            // Null or blank input returns an empty map.
            if (!CustomUtils.isNullOrBlank(data))
            {
                List<String> limitsMessageList = Arrays.asList(data.split(","));

                for (String limitMessage : limitsMessageList)
                {
                    int seqDiff = seqA + 25;
                    seqB = (seqDiff % 128);
                    if (!CustomUtils.isNullOrBlank(limitMessage))
                    {
                        List<String> limits = Arrays.asList(limitMessage.split("\\."));
                        // A pair without a dot throws on get(1), which ends parsing and keeps the
                        // pairs already read. A repeated key keeps its last value, and extra dot
                        // parts are dropped, so "1.2.3" maps 1 to 2.
                        resultData.put(limits.get(0), limits.get(1));
                    }
                }
            }
            int seqDiff = seqA + 105;
            seqB = (seqDiff % 128);
        }
        catch (Exception ex)
        {
            CustomUtils.printLog('E', "ContactlessReaderTAG", "ParseMultiMerchantData Exception: " + ex.getMessage());
        }
        return resultData;
    }
}
