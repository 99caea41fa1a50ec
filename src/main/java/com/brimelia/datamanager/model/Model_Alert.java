/*
 * ORMLite entity for the alerta table, also filled by Gson, with a title, a sort value ordre and a
 * stored checked flag.
 */
package com.brimelia.datamanager.model;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.alletia.sdatamanager.webservices.results.BasicWSResult;

@DatabaseTable(tableName = "alerta")
public class Model_Alert extends BasicWSResult{
	
	@SerializedName("id")
	@DatabaseField(id=true, columnName ="id")
	private int id;

	public int getid() {
		return id;
	}
	
	/**
	 * The explicit SerializedName keys fix the JSON names of id and strTitle.
	 */
	@SerializedName("strTitle")
	@DatabaseField(columnName ="strTitle")
	private String strTitle;
	
	public String getstrTitle() {
		return strTitle;
	}
	
	@DatabaseField(columnName = "ordre")
	private long ordre;

	public long getordre() {
		return ordre;
	}

	public void setid(int _id) {
		id = _id;
	}

	public void setstrTitle(String _strTitle) {
		strTitle = _strTitle;
	}

	public void setordre(long _ordre) {
		ordre = _ordre;
	}

	@DatabaseField(columnName = "isChecked")
	private boolean isChecked;

	public boolean isChecked() {
		return isChecked;
	}

	public void setChecked(boolean checked) {
		isChecked = checked;
	}


	/**
	 * The defaults mark an alert that is not set: id and ordre are -1 and the title is empty.
	 * isChecked stays false.
	 */
	public Model_Alert() {
		setid(-1);
		setstrTitle("");
		setordre(-1);
	}

	/**
	 * Unlike the no-argument constructor, this leaves ordre at 0 instead of -1.
	 */
	public Model_Alert(int id, String strTitle){
		this.setid(id);
		this.setstrTitle(strTitle);
	}

	@Override
	public String toString() {
		return "Model_Alert{" +
				"id=" + id +
				", strTitle='" + strTitle + '\'' +
				", ordre=" + ordre +
				", ischecked=" + isChecked +
				'}';
	}
}
