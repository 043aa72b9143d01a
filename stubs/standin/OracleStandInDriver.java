/*
 * Stand-in for the Oracle database, which cannot be had here. This JDBC driver hands every
 * connection on to H2 in Oracle mode and adjusts the two things H2 reads otherwise than Oracle:
 * - "systimestamp at time zone 'UTC' - (15/1440)": H2 binds the minus into the time-zone name, so
 *   the time-zone expression is put in parentheses, as Oracle reads it;
 * - "(15/1440)": H2 divides integer literals as integers (0), so the dividend is cast to a number
 *   to give Oracle's exact fraction.
 * URL form: jdbc:oracle-standin:h2:<H2 URL without its "jdbc:h2:" prefix>.
 */
package standin;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Logger;

public class OracleStandInDriver implements Driver {

	private static final String PREFIX = "jdbc:oracle-standin:";

	private static final Set<String> SQL_METHODS = Set.of("prepareStatement", "prepareCall", "nativeSQL", "execute",
			"executeQuery", "executeUpdate", "executeLargeUpdate", "addBatch");

	private final Driver h2 = new org.h2.Driver();

	static {
		try {
			DriverManager.registerDriver(new OracleStandInDriver());
		} catch (SQLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	static String adjust(String sql) {
		return sql.replaceAll("(?i)systimestamp\\s+at\\s+time\\s+zone\\s+'UTC'", "(systimestamp at time zone 'UTC')")
				.replaceAll("\\((\\d+)/(\\d+)\\)", "(cast($1 as number)/$2)");
	}

	@Override
	public Connection connect(String url, Properties info) throws SQLException {
		if (!acceptsURL(url)) {
			return null;
		}
		Connection connection = h2.connect("jdbc:" + url.substring(PREFIX.length()), info);
		return wrap(Connection.class, connection);
	}

	/**
	 * SQL given to prepareStatement, prepareCall or a statement's execute, executeQuery,
	 * executeUpdate or addBatch is adjusted; statements the connection creates are wrapped too.
	 */
	private static <T> T wrap(Class<T> type, T target) {
		InvocationHandler handler = (proxy, method, args) -> {
			if (args != null && args[0] instanceof String && SQL_METHODS.contains(method.getName())) {
				args[0] = adjust((String) args[0]);
			}
			try {
				Object result = method.invoke(target, args);
				if (type == Connection.class && method.getName().equals("createStatement")) {
					return wrap(Statement.class, (Statement) result);
				}
				return result;
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
		};
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, handler));
	}

	@Override
	public boolean acceptsURL(String url) {
		return url != null && url.startsWith(PREFIX);
	}

	@Override
	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) throws SQLException {
		return new DriverPropertyInfo[0];
	}

	@Override
	public int getMajorVersion() {
		return 1;
	}

	@Override
	public int getMinorVersion() {
		return 0;
	}

	@Override
	public boolean jdbcCompliant() {
		return false;
	}

	@Override
	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}
}
