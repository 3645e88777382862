/*
 * Wraps one chat message JSON object for a multi-type list adapter and maps its "position" field
 * to a view type.
 */
package com.dralero.goddess.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatMsgBean implements MultiItemEntity {

    JSONObject item ;

    public JSONObject getItem() {
        return item;
    }

    public void setItem(JSONObject item) {
        this.item = item;
    }

    @Override
    public int getItemType() {
        try {
            // Returns 1 when position equals "right" and 0 for any other value.
            return "right".equals(item.getString("position"))?1:0;
        } catch (JSONException e) {
            // A missing "position" key throws, and the method falls through to type 0.
            e.printStackTrace();
        }
        return 0;
    }
}
