/*
 * Parses a server list from JSON. It reads one string field, then builds a ServerInfo for each
 * element of an array. serverInfos stays null when that array is absent or empty.
 */
package app.speedtest.monitor;

import com.vg.nativecodec.NativeStringDecoder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.util.strings.codec.core.StringDecoder;

public class ServerList {

    public ArrayList<ServerInfo> serverInfos;

    public void parse(JSONObject jsonObject) throws Throwable {

        if(jsonObject == null){
            return;
        }

        jsonObject.optString(NativeStringDecoder.decodeString(new byte[]{},94));

        JSONArray jsonArray =  jsonObject.optJSONArray(StringDecoder.decodeString(new byte[]{},153));

        if(jsonArray != null && jsonArray.length()>0){
            serverInfos =  new ArrayList<ServerInfo>();
            for(int server = 0 ; server<jsonArray.length();server++){
                try {
                    // getJSONObject throws JSONException for an element that is not an object. The
                    // rethrow aborts the whole parse and leaves serverInfos filled only up to that
                    // element.
                    JSONObject jsonServer = jsonArray.getJSONObject(server);
                    ServerInfo serverInfo = new ServerInfo();
                    serverInfo.parse(jsonServer);
                    serverInfos.add(serverInfo);
                }catch (Exception e){
                    throw  e;
                }
            }
        }
    }

}
