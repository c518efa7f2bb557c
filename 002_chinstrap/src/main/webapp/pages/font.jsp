<%@ include file="head.jspf" %>
<% RowsForm rows = (RowsForm) request.getAttribute("rowsForm");
   if (rows == null) rows = (RowsForm) session.getAttribute("fontForm"); %>
<h1>Fonts</h1>
<% if (rows != null && rows.getRowId() != null) { %>
<form method="post" action="/fontUpdate.do">
<input type="hidden" name="deleteFont" value="1">
<table>
<% for (int i = 0; i < rows.getRowId().length; i++) { %>
<tr><td><%= esc(rows.getRowProperty1()[i]) %></td>
<td><select name="rowProperty2"><option value="1">Keep</option><option value="0">Delete</option></select><%= hiddenRow(rows, i, 2) %></td></tr>
<% } %>
</table>
<p><input type="submit" value="Delete marked fonts"></p>
</form>
<% } %>
<form method="post" action="/fontUpdate.do" enctype="multipart/form-data">
<input type="hidden" name="loadFont" value="1">
<p>Font file: <input type="file" name="theFile"> <input type="submit" value="Upload"></p>
</form>
</body></html>
