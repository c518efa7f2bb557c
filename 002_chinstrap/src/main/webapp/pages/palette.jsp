<%@ include file="head.jspf" %>
<% RowsForm rows = (RowsForm) request.getAttribute("rowsForm"); %>
<h1>Pen palette</h1>
<% if (rows != null && rows.getRowId() != null) { %>
<table>
<tr><th>Pen</th><th>Width</th><th>Pattern</th><th>Gray</th><th>Colour</th><th>Default colour</th><th>Units</th><th>Pattern no.</th><th>Override</th></tr>
<% for (int i = 0; i < rows.getRowId().length; i++) { %>
<tr><td><%= esc(rows.getRowProperty1()[i]) %></td><td><%= esc(rows.getRowProperty2()[i]) %></td>
<td><img src="<%= esc(rows.getRowProperty3()[i]) %>" width="16" height="16" alt="pattern"></td>
<td><%= esc(rows.getRowProperty4()[i]) %></td><td><%= esc(rows.getRowProperty5()[i]) %></td><td><%= esc(rows.getRowProperty6()[i]) %></td>
<td><%= esc(rows.getRowProperty7()[i]) %></td><td><%= esc(rows.getRowProperty8()[i]) %></td><td><%= esc(rows.getRowProperty9()[i]) %></td></tr>
<% } %>
</table>
<% } %>
</body></html>
