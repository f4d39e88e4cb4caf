/*
 * Keeps the same data as FlatFile in three tables keyed by UUID or channel id. Every call opens a
 * fresh connection from the Config fields, runs one statement through update or query, and closes
 * it. SQL errors are printed and swallowed, so a failed write does nothing and a failed read
 * returns only the rows read so far, often none.
 */
package me.lannoren.ytbridge.storage;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.UUID;

import me.lannoren.ytbridge.config.Config;

/**
 * MySQL (MariaDB) storage with the connection settings of config.yml; creates its tables when missing.
 */
public class MySQL implements IStorage {

	/**
	 * Lets row mappers throw SQLException, which the java.util.function types cannot.
	 */
	private interface Row<T> {
		T read(ResultSet result) throws SQLException;
	}

	public MySQL() {
		// Config must be loaded before this constructor, since connect reads its static fields.
		update("CREATE TABLE IF NOT EXISTS youtubers (uuid VARCHAR(36) PRIMARY KEY, name VARCHAR(64), channel VARCHAR(64), rankid INT)");
		update("CREATE TABLE IF NOT EXISTS blockedusers (uuid VARCHAR(36) PRIMARY KEY, name VARCHAR(64))");
		update("CREATE TABLE IF NOT EXISTS blockedchannels (id VARCHAR(64) PRIMARY KEY)");
	}

	@Override
	public String name() {
		return "MySQL";
	}

	@Override
	public ArrayList<StorageUser> getYoutubers() {
		// Columns are selected in StorageUser's component order.
		return query("SELECT name, uuid, channel, rankid FROM youtubers",
				result -> new StorageUser(result.getString(1), UUID.fromString(result.getString(2)), result.getString(3), result.getInt(4)));
	}

	@Override
	public void setYoutuber(StorageUser user) {
		// REPLACE deletes any row with the same primary key and then inserts, so this inserts or
		// overwrites by UUID; the values follow the table's column order.
		update("REPLACE INTO youtubers VALUES (?,?,?,?)", user.getUUID().toString(), user.getName(), user.getChannelID(), user.getRankID());
	}

	@Override
	public void removeYoutuber(UUID uuid) {
		update("DELETE FROM youtubers WHERE uuid = ?", uuid.toString());
	}

	@Override
	public ArrayList<BlockedUser> getBlockedUsers() {
		return query("SELECT name, uuid FROM blockedusers", result -> new BlockedUser(result.getString(1), UUID.fromString(result.getString(2))));
	}

	@Override
	public void setBlockedUser(BlockedUser user, boolean block) {
		if (block)
			update("REPLACE INTO blockedusers VALUES (?,?)", user.getUuid().toString(), user.getName());
		else
			update("DELETE FROM blockedusers WHERE uuid = ?", user.getUuid().toString());
	}

	@Override
	public ArrayList<String> getBlockedChannels() {
		return query("SELECT id FROM blockedchannels", result -> result.getString(1));
	}

	@Override
	public void setBlockedChannel(String id, boolean block) {
		// Both statements take the id as their only parameter.
		update(block ? "REPLACE INTO blockedchannels VALUES (?)" : "DELETE FROM blockedchannels WHERE id = ?", id);
	}

	private Connection connect() throws SQLException {
		return DriverManager.getConnection("jdbc:mysql://" + Config.mysqlHost + ":" + Config.mysqlPort + "/" + Config.mysqlDatabase,
				Config.mysqlUser, Config.mysqlPassword);
	}

	private void update(String sql, Object... values) {
		try (Connection connection = connect(); PreparedStatement statement = connection.prepareStatement(sql)) {
			for (int i = 0; i < values.length; i++)
				statement.setObject(i + 1, values[i]);
			statement.executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	private <T> ArrayList<T> query(String sql, Row<T> row) {
		ArrayList<T> list = new ArrayList<>();
		try (Connection connection = connect(); ResultSet result = connection.prepareStatement(sql).executeQuery()) {
			while (result.next())
				list.add(row.read(result));
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return list;
	}

}
