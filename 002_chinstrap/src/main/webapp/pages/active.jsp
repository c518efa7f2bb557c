<%@ include file="head.jspf" %>
<% RowsForm rows = (RowsForm) session.getAttribute("jobActiveForm"); %>
<h1>Active jobs</h1>
<% if (rows != null && rows.getRowId() != null && rows.getRowId().length > 0) { %>
<form method="post" action="/activeUpdate.do">
<table>
<tr><th>State</th><th>Name</th><th>Format</th><th>Size</th><th>Owner</th><th>Job</th><th>Priority</th><th>Port</th><th>Cancel</th></tr>
<% for (int i = 0; i < rows.getRowId().length; i++) { %>
<tr class="<%= esc(rows.getRowProperty10()[i]) %>"><td><%= esc(rows.getRowProperty1()[i]) %></td><td><%= esc(rows.getRowProperty2()[i]) %></td>
<td><%= esc(rows.getRowProperty3()[i]) %></td><td><%= esc(rows.getRowProperty4()[i]) %></td><td><%= esc(rows.getRowProperty5()[i]) %></td>
<td><%= esc(rows.getRowProperty6()[i]) %></td><td><input name="rowProperty7" size="3" value="<%= esc(rows.getRowProperty7()[i]) %>"></td>
<td><%= esc(rows.getRowProperty8()[i]) %></td>
<td><select name="rowProperty1"><option value="0">No</option><option value="1">Cancel</option></select><%= hiddenRow(rows, i, 1, 7) %></td></tr>
<% } %>
</table>
<p><input type="submit" value="Apply"></p>
</form>
<% } else { %><p>No active jobs.</p><% } %>
</body></html>
