package sunw.jdt.cal.csa;

/** Class defining access rights of a user on a Calendar interface.
 */
public class CsaAccessEntry extends AccessRights {
	String muser;
	String mdesc;
	String mid;

	/**
	 * The rights bits are held by AccessRights; the description and id stay null until set.
	 */
	public CsaAccessEntry(String user, long rights) {
		super(rights);
		muser = user;
	}

	public void setDesc(String desc) {
		mdesc = desc;
	}

	public void setId(String id) {
		mid = id;
	}

	/** Get user name of calendar associated with the access entry.
	  */
	public String getUser() {
		return muser;
	}

	/** Get the description of the access entry.
	  */
	public String getDesc() {
		return mdesc;
	}

	/** Get the ID of the access entry.
	  */
	public String getId() {
		return mid;
	}

}
