/*
 * Performs a plain HTTP request for a URL and returns the response body as text, or null on any
 * failure. fetch opens the connection, checks the status and hands the body stream to readStream,
 * which drains and closes it before the connection is disconnected.
 */
package app.telemetry.upload;

import android.accounts.NetworkErrorException;
import android.text.TextUtils;

import com.vg.nativecodec.NativeStringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.core.util.strings.decoder.StringDecoder;

public class HttpFetcher {

    /**
     * 读取流里面的数据，并且将流转换成String类型
     * @param inputStream  要读取的流
     * @return   流中数据被转换后的数据
     * @throws IOException  读取流时抛出的异常
     */
    public static String readStream(InputStream inputStream) throws IOException {
        //将字节流转换成字节数据
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Reads in 1024-byte chunks until read returns -1; writing only len bytes keeps a short
        // final chunk from adding stale buffer bytes.
        byte[] buffer=new byte[1024];
        int len=-1;
        //将inputStream中的数据读取到缓冲区，将缓冲区中的数据写入到byteArrayOutputStream中
        while((len=inputStream.read(buffer))!=-1){
            byteArrayOutputStream.write(buffer,0,len);
        }
        inputStream.close();
        //临时变量，是字节流中的byte数组转换成String
        String str=byteArrayOutputStream.toString();
        byteArrayOutputStream.close();
        //返回转换后的字符串
        return str;
    }


    /**
     *
     * @param requestUrl 请求地址
     * @return 响应内容，请求失败时为null
     */
    public static String fetch(String requestUrl) {
        //要返回的字符串
        String result = null;
        //判断请求的url是否为空
        if (!TextUtils.isEmpty(requestUrl)) {
            HttpURLConnection conn = null;
            try {
                //创建URL对象
                URL url = new URL(requestUrl);
                //打开连接，并且将其强转为HttpURLConnection
                conn = (HttpURLConnection)url.openConnection();
                //设置一下请求的方式
                conn.setRequestMethod(NativeStringDecoder.decode(new byte[]{}, 54));
                //设置读取数据时候能持续多长时间
                conn.setReadTimeout(5000);
                //设置连接逾期时间
                conn.setConnectTimeout(10000);
                //获取响应状态码
                int responseCode = conn.getResponseCode();
                //判断响应是否成功
                if (responseCode == 200) {
                    //如果成功了，那么获取到请求中的inputstream 流，利用 readStream方法将这个流转换成String类型
                    result = readStream(conn.getInputStream());
                } else {
                    //如果不成功，则抛出异常，并附上响应的状态码
                    throw new NetworkErrorException(StringDecoder.decode(new byte[]{}, 151) + responseCode);
                }
            } catch (Exception e) {
                //打印一下错误日志
                e.printStackTrace();
            } finally {
                //将连接断开
                if (conn != null) {
                    // Runs on success and on failure, so the connection is released in both cases.
                    conn.disconnect();
                }
            }
        }
        // Null here means the URL was empty or null, the status was not 200, or an exception
        // occurred.
        return result;
    }
}
