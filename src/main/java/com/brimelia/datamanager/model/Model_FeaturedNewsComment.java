/*
 * Entity for one comment, stored in the featurednewscomment table and filled by Gson. It holds the
 * author, text and date strings, a total, a newsId, and an ordre and pagina kept for local sorting
 * and paging. The no-argument constructor marks numeric fields that are not set with -1. The
 * four-argument constructor sets only the id and the three strings.
 */
package com.brimelia.datamanager.model;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.alletia.sdatamanager.webservices.results.BasicWSResult;

@DatabaseTable(tableName = "featurednewscomment")
public class Model_FeaturedNewsComment extends BasicWSResult{

	@DatabaseField(columnName = "id", id = true)
	@SerializedName("id")
	private int id;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	@DatabaseField(columnName = "strUsername")
	@SerializedName("strUsername")
	private String strUsername;

	public String getStrUsername() {
		return strUsername;
	}

	public void setStrUsername(String strUsername) {
		this.strUsername = strUsername;
	}

	@DatabaseField(columnName = "strDescription")
	@SerializedName("strDescription")
	private String strDescription;

	public String getStrDescription() {
		return strDescription;
	}

	public void setStrDescription(String strDescription) {
		this.strDescription = strDescription;
	}

	@DatabaseField(columnName = "strDate")
	@SerializedName("strDate")
	private String strDate;

	public String getStrDate() {
		return strDate;
	}

	public void setStrDate(String strDate) {
		this.strDate = strDate;
	}

	@DatabaseField(columnName = "total")
	@SerializedName("total")
	private int total;

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	/**
	 * A plain int column with no ORMLite foreign mapping, so ORMLite neither loads nor checks any
	 * related row.
	 */
	@SerializedName("newsId")
	@DatabaseField(columnName = "newsId")
	private int newsId;

	public int getNewsId() {
		return newsId;
	}

	public void setNewsId(int newsId) {
		this.newsId = newsId;
	}

	/**
	 * ordre and pagina have no SerializedName key, unlike the fields above.
	 */
	@DatabaseField(columnName = "ordre")
	private long ordre;

	public long getOrdre() {
		return ordre;
	}

	public void setOrdre(long ordre) {
		this.ordre = ordre;
	}

	@DatabaseField(columnName = "pagina")
	private long pagina;

	public long getPagina() {
		return pagina;
	}

	public void setPagina(long _pagina) {
		pagina = _pagina;
	}

	/**
	 * Leaves total, newsId, ordre and pagina at 0, not at the -1 the no-argument constructor uses.
	 */
	public Model_FeaturedNewsComment(int id, String strUsername, String strDescription, String strDate) {
		this.id = id;
		this.strUsername = strUsername;
		this.strDescription = strDescription;
		this.strDate = strDate;
	}

	/**
	 * total, ordre and pagina are set to -1 to mark that they are not set. newsId is left at 0.
	 */
	public Model_FeaturedNewsComment() {
		setId(-1);
		setStrUsername("");
		setStrDescription("");
		setStrDate("");
		setTotal(-1);
		setOrdre(-1);
		setPagina(-1);
	}

	/**
	 * The text includes total and ordre but leaves out newsId and pagina.
	 */
	@Override
	public String toString() {
		return "Model_FeaturedNewsComment{" +
				"id=" + id +
				", strUsername='" + strUsername + '\'' +
				", strDescription='" + strDescription + '\'' +
				", strDate='" + strDate + '\'' +
				", total=" + total +
				", ordre=" + ordre +
				'}';
	}
}
