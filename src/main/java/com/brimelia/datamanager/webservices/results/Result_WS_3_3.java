/*
 * Holds one web-service response with a list of Model_FeaturedNewsComment under JSON key "array"
 * and a separate count under "total", which the code never checks against the list's size.
 */
package com.brimelia.datamanager.webservices.results;

import com.brimelia.datamanager.model.Model_FeaturedNewsComment;
import com.google.gson.annotations.SerializedName;
import com.alletia.sdatamanager.webservices.results.BasicWSResult;

import java.util.ArrayList;

public class Result_WS_3_3 extends BasicWSResult
{
    /**
     * Stays -1 unless the JSON supplies "total" or setTotal is called.
     */
    @SerializedName("total")
    private int total = -1;

    @SerializedName("array")
    private ArrayList<Model_FeaturedNewsComment> array = new ArrayList<Model_FeaturedNewsComment>();

    public int getTotal()
    {
        return total;
    }

    public void setTotal(int total)
    {
        this.total = total;
    }

    public ArrayList<Model_FeaturedNewsComment> getArray()
    {
        return array;
    }

    public void setArray(ArrayList<Model_FeaturedNewsComment> array)
    {
        this.array = array;
    }

    /**
     * Replaces a null list, for example one set through setArray(null), with an empty one, so
     * right after this call getArray returns a non-null list.
     */
    @Override
    public void manualDeserialization()
    {
        if (array==null)
        {
            array=new ArrayList<Model_FeaturedNewsComment>();
        }
    }

    @Override
    public String toString()
    {
        return "Result_WS_3_3{"
                + super.toString()
                + "total=" + total
                + ", array=" + array
                + "}";
    }
}
