<%@ include file="head.jspf" %>
<% RowsForm rows = (RowsForm) session.getAttribute("sampleRowsForm"); %>
<h1>Rows</h1>
<% if (rows != null && rows.getRowId() != null) { %>
<form method="post" action="/rowsSave.do">
<table>
<% for (int i = 0; i < rows.getRowId().length; i++) { %>
<tr><td><%= esc(rows.getRowId()[i]) %></td><td><input name="rowProperty1" value="<%= esc(rows.getRowProperty1()[i]) %>"><%= hiddenRow(rows, i, 1) %></td></tr>
<% } %>
</table>
<p><input type="submit" value="Save"></p>
</form>
<% } %>
</body></html>
