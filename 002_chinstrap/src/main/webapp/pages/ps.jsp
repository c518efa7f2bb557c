<%@ include file="head.jspf" %>
<% PsActionForm paf = (PsActionForm) request.getAttribute("paf");
   if (paf == null) paf = (PsActionForm) request.getAttribute("psForm"); %>
<h1>PostScript/PDF</h1>
<% if (paf != null) { %>
<form method="post" action="/psUpdate.do">
<p>Default media: <select name="psDefaultMedia"><%= options(request.getAttribute("medias"), paf.getPsDefaultMedia()) %></select></p>
<p>Half-tone method: <select name="psHalfToneMethod"><%= options(request.getAttribute("methods"), paf.getPsHalfToneMethod()) %></select></p>
<p>PDF to PostScript level: <input name="psPdfToPsLevel" size="2" value="<%= paf.getPsPdfToPsLevel() %>"></p>
<p><input type="checkbox" name="psEps" value="1"<%= paf.getPsEps() == 1 ? " checked" : "" %>> EPS
 <input type="checkbox" name="psUseCieColor" value="1"<%= paf.getPsUseCieColor() == 1 ? " checked" : "" %>> CIE colour
 <input type="checkbox" name="psPdfOptimize" value="1"<%= paf.getPsPdfOptimize() == 1 ? " checked" : "" %>> Optimize PDF
 <input type="checkbox" name="psIgnorePsCol" value="1"<%= paf.getPsIgnorePsCol() == 1 ? " checked" : "" %>> Ignore PostScript colour</p>
<p><input type="submit" value="Save"></p>
</form>
<% } %>
</body></html>
